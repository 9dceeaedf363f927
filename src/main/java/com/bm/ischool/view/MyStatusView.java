/*
 * Screen contract with one callback that receives a status object to display.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.MyStatus;
import com.corelibs.base.BaseView;

public interface MyStatusView extends BaseView {

    void renderStatus(MyStatus status);
}
