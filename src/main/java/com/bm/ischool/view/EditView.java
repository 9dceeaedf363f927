/*
 * Profile editing contract: receives the user, save and avatar results, and whether a school is
 * set.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.User;
import com.corelibs.base.BaseView;

public interface EditView extends BaseView {

    void renderUser(User user);

    void saveSuccess();

    void alterAvatarSuccess(String url);

    void renderSchoolStatus(boolean hasSchool);

}
