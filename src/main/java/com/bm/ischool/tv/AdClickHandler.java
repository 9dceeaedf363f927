/*
 * Opens a screen for a clicked ad, chosen by the ad's type, and uses the ad's object string as the
 * id or address to show. The list given at construction must line up with the positions the AdView
 * reports.
 */
package com.bm.ischool.tv;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.phone.WebActivity;
import com.bm.ischool.phone.school.SchoolDetailActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.widget.AdView;

import java.util.List;

public class AdClickHandler implements AdView.OnAdClickedListener {
	
	private Context context;
	private List<Ad> ads;
	
	public AdClickHandler(Context context, List<Ad> ads) {
		this.context = context;
		this.ads = ads;
	}
	
	@Override
	public void onAdClicked(ImageView imageView, int position) {
		// The position indexes the list held since construction, so it must be within the list's
		// bounds.
		Ad ad = ads.get(position);
		// An ad with a null or empty object is ignored whatever its type.
		if (!TextUtils.isEmpty(ad.object)) {
			// Types 0 and 2 parse object as a long id, so it must be decimal digits. Type 1 passes
			// it unchanged to WebActivity. Any other type does nothing.
			switch (ad.type) {
				case 0:
					// 商品
					context.startActivity(ProductDetailActivity.getLaunchIntent(context,
                            Long.valueOf(ad.object)));
					break;
				case 1:
					context.startActivity(WebActivity.getLaunchIntent(context, "", ad.object, null, true));
					break;
				case 2:
					// A school ad opens only for a logged-in user; otherwise the click is dropped
					// with no feedback.
					if (AuthorityContext.get().isLoggedIn()) {
						// 校园
						context.startActivity(
								SchoolDetailActivity.getLaunchIntent(context, Long.valueOf(ad.object), false)
						);
					}
					break;
			}
		}
	}
}
