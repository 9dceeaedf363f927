/*
 * Turns a tap on an AdView banner into an activity launch. The tapped position selects an ad from
 * the list given at construction, and the ad's type picks the screen that its object string opens.
 */
package com.bm.ischool.phone;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.phone.school.SchoolDetailActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.widget.AdView;

import java.util.List;

public class AdClickHandler implements AdView.OnAdClickedListener{
    private Context context;
    private List<Ad> ads;

    public AdClickHandler(Context context, List<Ad> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public void onAdClicked(ImageView view, int position) {
        Ad ad=ads.get(position);
        // A null or empty object is skipped, since every branch needs it.
        if(TextUtils.isEmpty(ad.object))return;
        // type 0: product, 1: web page, 2: school
        switch (ad.type){
            case 0:
                // Here and for schools, object must hold a decimal long, or Long.valueOf throws
                // NumberFormatException.
                context.startActivity(ProductDetailActivity.getLaunchIntent(context,Long.valueOf(ad.object)));
                break;
            case 1:
                context.startActivity(WebActivity.getLaunchIntent(context,"",ad.object,null,true));
                break;
            case 2:
                // Without a login a school tap does nothing, and so does any type outside 0 to 2.
                if(AuthorityContext.get().isLoggedIn())
                    context.startActivity(SchoolDetailActivity.getLaunchIntent(context,Long.valueOf(ad.object),false));
                break;
        }
    }
}
