/*
 * Screen contract with a success callback and an advice error callback.
 */
package com.bm.ischool.view;

import com.corelibs.base.BaseView;

public interface AdviceView extends BaseView {
    void success();

    void renderAdviceError();
}
