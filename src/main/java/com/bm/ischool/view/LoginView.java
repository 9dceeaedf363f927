/*
 * Login contract: bind-phone navigation for a third-party user, register and login completion, and
 * whether teacher login is selected.
 */
package com.bm.ischool.view;

import com.bm.ischool.util.ThirdPartyLogin;
import com.corelibs.base.BaseView;

public interface LoginView extends BaseView {

    void toBindPhone(ThirdPartyLogin.ThirdPartUser user);

    void registerComplete();

    void loginComplete();

    boolean isTeacherLogin();

}
