/*
 * Screen contract that supplies a video id and current video, and receives the loaded video.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.ClassVideo;
import com.corelibs.base.BaseView;

public interface ClassVideoDetailView extends BaseView {

    long getId();

    void renderVideo(ClassVideo video);

    ClassVideo getVideo();

}
