/*
 * Screen contract with one callback run when a password change completes.
 */
package com.bm.ischool.view;

import com.corelibs.base.BaseView;

public interface AlterPwdView extends BaseView {

    void alterComplete();
}
