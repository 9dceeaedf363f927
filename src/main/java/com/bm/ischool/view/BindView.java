/*
 * Extends the code-entry contract with a third-party user, password setup and bind completion.
 */
package com.bm.ischool.view;

import com.bm.ischool.util.ThirdPartyLogin;

public interface BindView extends GetCodeView {

    ThirdPartyLogin.ThirdPartUser getThirdPartUser();

    void setPwd(String phone, ThirdPartyLogin.ThirdPartUser thirdPartUser);

    void bindComplete();
}
