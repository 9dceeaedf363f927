/*
 * Paginated screen contract receiving class videos with a refresh flag, plus navigation to a
 * video's detail by id.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.ClassVideo;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface ClassVideoRecordView extends BasePaginationView {

    void renderVideos(boolean refresh, List<ClassVideo> videos);

    void toDetail(long videoId);
}
