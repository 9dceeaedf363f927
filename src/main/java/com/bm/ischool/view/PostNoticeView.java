/*
 * Screen contract with one callback run when a notice is submitted.
 */
package com.bm.ischool.view;

import com.corelibs.base.BaseView;

public interface PostNoticeView extends BaseView {

    void submitSuccess();

}
