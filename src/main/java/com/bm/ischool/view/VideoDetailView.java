/*
 * Screen contract that supplies a video id and receives the video.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Video;
import com.corelibs.base.BaseView;

public interface VideoDetailView extends BaseView {

    long getId();

    void renderVideo(Video video);
}
