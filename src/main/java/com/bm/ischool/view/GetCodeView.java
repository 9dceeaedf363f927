/*
 * Verification code contract: code received, countdown ticks, countdown end, and check success.
 */
package com.bm.ischool.view;

import com.corelibs.base.BaseView;

public interface GetCodeView extends BaseView {

    void getCodeSuccess(String code);

    void countDown(int count);

    void countDownComplete();

    void checkCodeSuccess();
}
