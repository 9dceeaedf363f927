/*
 * Keeps a teacher's profile screen in step with login state. Each time the view resumes, and
 * whenever a user-info-updated event arrives on the RxBus, it re-checks login and renders either
 * the saved user's details or the logged-out state. The event subscription is registered once in
 * onStart and is bound to the presenter lifecycle.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.TeacherMineView;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class TeacherMinePresenter extends BasePresenter<TeacherMineView> {

    @Override
    public void onStart() {
        registerUserUpdatedEvent();
    }

    @Override
    protected void onViewResume() {
        checkLoginStatus();
    }

    public boolean isLogin() {
        return AuthorityContext.get().isLoggedIn();
    }

    public void checkLoginStatus() {
        if(isLogin()) {
            // While logged in, a saved user is expected to exist; the login layout is rendered
            // before the user details are filled in.
            User user = UserHelper.getSavedUser();
            view.renderLoginStatus();
            view.renderUserInfo(user);
        }else {
            view.renderUnLoginStatus();
        }
    }

    private void registerUserUpdatedEvent() {
        // bindToLifeCycle ends the subscription together with the presenter, so later events no
        // longer reach checkLoginStatus.
        RxBus.getDefault()
                .toObservable(Constant.UserInfoUpdatedEvent.class)
                .compose(this.<Constant.UserInfoUpdatedEvent>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.UserInfoUpdatedEvent>() {
                    @Override
                    public void receive(Constant.UserInfoUpdatedEvent event) {
                        checkLoginStatus();
                    }
                });
    }

}
