/*
 * Screen contract that receives search history and hears of search success.
 */
package com.bm.ischool.view;

import com.corelibs.base.BaseView;

import java.util.List;

public interface SearchSchoolView extends BaseView {

    void searchSuccess();

    void renderHistory(List<String> history);
}
