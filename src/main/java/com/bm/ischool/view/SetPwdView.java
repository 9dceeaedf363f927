/*
 * Password setup contract supplying the account and third-party user, with bind and set completion
 * callbacks.
 */
package com.bm.ischool.view;

import com.bm.ischool.util.ThirdPartyLogin;
import com.corelibs.base.BaseView;

public interface SetPwdView extends BaseView {

    String getAccount();

    ThirdPartyLogin.ThirdPartUser getThirdPartUser();

    void bindComplete();

    void setComplete();
}
