/*
 * Paginated video list contract receiving video pages with a refresh flag, plus grade and class
 * lists, both typed as Grade.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Grade;
import com.bm.ischool.model.bean.Video;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface VideoView extends BasePaginationView {

    void renderVideos(boolean refresh, List<Video> videos);

    void renderGrades(List<Grade> grades);

    void renderClasses(List<Grade> classes);
}
