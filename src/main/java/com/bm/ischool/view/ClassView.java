/*
 * Paginated class video contract: renders video pages, opens a detail by id, shows a pay dialog
 * for one video, and reports payment with id, amount and order number.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.ClassVideo;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface ClassView extends BasePaginationView {

    void renderVideos(boolean refresh, List<ClassVideo> videos);

    void toDetail(long id);

    void paySuccess(long id, double amount, String orderNo);

    void showPayDialog(ClassVideo video);

}
