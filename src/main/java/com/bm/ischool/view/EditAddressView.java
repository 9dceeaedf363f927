/*
 * Screen contract with one callback run when the address edit succeeds.
 */
package com.bm.ischool.view;

import com.corelibs.base.BaseView;

public interface EditAddressView extends BaseView {

    void success();
}
