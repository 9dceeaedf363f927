/*
 * Renders video entries with a title, a start-to-end time range and a name, plus a round avatar
 * loaded through Glide.
 */
package com.bm.ischool.adapter;

import android.content.Context;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.Video;
import com.bm.ischool.util.ImageUrl;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.corelibs.utils.DisplayUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.roundedimageview.RoundedTransformationBuilder;

public class VideoAdapter extends QuickAdapter<Video> {

    public VideoAdapter(Context context) {
        super(context, R.layout.i_video);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Video item, int position) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.time + " - " + item.endTime)
                .setText(R.id.tv_name, item.name);
        // Requests the avatar at 45dp square, center-crops it, then applies an oval mask so the
        // result is a circle. The default avatar image is shown while loading and when loading
        // fails.
        int size = DisplayUtil.dip2px(context, 45);
        DrawableRequestBuilder<String> builder = Glide.with(context)
                .load(ImageUrl.convert(item.avatar))
                .override(size, size)
                .transform(new CenterCrop(context),
                        new RoundedTransformationBuilder().oval(true).build(context))
                .placeholder(R.mipmap.mine_avatar).error(R.mipmap.mine_avatar);
        helper.setImageBuilder(R.id.iv_icon, builder);
    }
}
