/*
 * Account screen contract: renders user info and logged-out or logged-in state.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.User;
import com.corelibs.base.BaseView;

public interface MineView extends BaseView {

    void renderUserInfo(User user);

    void renderUnLoginStatus();

    void renderLoginStatus();

}
