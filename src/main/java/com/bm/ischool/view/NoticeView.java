/*
 * Paginated screen contract with one callback that receives notices along with a refresh flag.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Notice;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface NoticeView extends BasePaginationView {

    void renderNotices(boolean refresh, List<Notice> notices);

}
