/*
 * Screen contract with one callback that receives a list of playbacks to display.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Playback;
import com.corelibs.base.BaseView;

import java.util.List;

public interface PlaybackView extends BaseView {

    void renderPlaybacks(List<Playback> playbackList);
}
