/*
 * Teacher profile editing contract receiving the user and an avatar URL on success.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.User;
import com.corelibs.base.BaseView;

public interface TeacherEditView extends BaseView {

    void renderUser(User user);

    void alterAvatarSuccess(String url);
}
