/*
 * Logs a user in by phone and password, or by WeChat or QQ through ShareSDK, and each path ends in
 * an AccountApi call that also carries the device's JPush registration ID. Password login checks
 * the input, sends the MD5 of the password, and accepts the returned user only when its teacher
 * flag matches the role chosen on the view. Third-party sign-in copies the platform's stored
 * profile into a ThirdPartUser, and the server's status then picks binding a phone, logging in, or
 * refusing. A successful login calls UserHelper.login before view.loginComplete.
 */
package com.bm.ischool.presenter;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bm.ischool.R;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.util.ThirdPartyLogin;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.util.ValidationUtil;
import com.bm.ischool.view.LoginView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.Md5Util;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginView> {
    private AccountApi api;

    @Override
    protected void onViewAttach() {
        // The api is created on view attach, so login and thirdPartLogin must only run once a view
        // is attached, or api is still null.
        api = getApi(AccountApi.class);
    }

    @Override
    public void onStart() {
        // A RegisterCompletedEvent on RxBus is only forwarded to the view, through a subscription
        // bound to the presenter lifecycle.
        RxBus.getDefault().toObservable(Constant.RegisterCompletedEvent.class)
                .compose(this.<Constant.RegisterCompletedEvent>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.RegisterCompletedEvent>() {
                    @Override
                    public void receive(Constant.RegisterCompletedEvent data) {
                        view.registerComplete();
                    }
                });
    }

    public void login(final String account, String password) {
        if(checkUserInput(account, password)) {
            // 检验填写是否合法 (手机号与密码)
            view.showLoading();
            // Only the Md5Util hash of the password is sent, together with this device's JPush
            // registration ID.
            api.login(account, Md5Util.encode(password), JPushInterface.getRegistrationID(getContext()))
                    .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                        @Override
                        public void success(BaseData<MapData> baseData) {
                            if(checkDataNotNull(baseData)) {
                                User user = baseData.data.userinfo;
                                // The response's phone is replaced by the account typed here, so
                                // on success the saved user's phone is the login phone.
                                // MainPresenter later keeps this same value.
                                user.phone = account;

                                // A teacher account used on the student side, or the reverse, is
                                // refused with a toast and is not saved. For example,
                                // isTeacherLogin true with isTeacher false takes this branch.
                                if (view.isTeacherLogin() != user.isTeacher()) {
                                    view.showToastMessage("账号不存在");
                                } else {
                                    UserHelper.login(getContext(), user);
                                    view.loginComplete();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Checks the phone first and the password only when the phone is valid, so each attempt shows
     * at most one toast. The password length must be 6 to 16 inclusive: a length of 5 or 17 fails,
     * and 6 or 16 passes.
     */
    private boolean checkUserInput(String account, String password) {
        boolean result = true;

        if (!ValidationUtil.validatePhone(account)) {
            view.showToastMessage(getString(R.string.phone_err));
            result = false;

        } else if (stringIsNull(password) || password.length() < 6 || password.length() > 16) {
            view.showToastMessage(getString(R.string.pwd_err));
            result = false;
        }

        return result;
    }

    public void weChatLogin() {
        view.showLoading();
        Platform wx = ShareSDK.getPlatform(getContext(), Wechat.NAME);
        wx.SSOSetting(true);
        // On success the listener turns the platform's stored profile into a ThirdPartUser and
        // hands it to thirdPartLogin. Error and cancel both hide the loading shown above, and
        // error also toasts the throwable's message.
        wx.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                thirdPartLogin(createUser(platform));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                view.hideLoading();
                ToastMgr.show(throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                view.hideLoading();
            }
        });
        // showUser with null requests the authorized account's own profile, and that request ends
        // in one of the listener callbacks set above.
        wx.showUser(null);
    }

    public void qqLogin() {
        view.showLoading();
        Platform qq = ShareSDK.getPlatform(getContext(), QQ.NAME);
        qq.SSOSetting(true);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                thirdPartLogin(createUser(platform));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                view.hideLoading();
                ToastMgr.show(throwable.getMessage());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                view.hideLoading();
            }
        });
        qq.showUser(null);
    }

    public void thirdPartLogin(final ThirdPartyLogin.ThirdPartUser user) {
        view.showLoading();
        api.thirdPartyLogin(user.userId, JPushInterface.getRegistrationID(getContext())).compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> baseData) {
                        if (checkDataNotNull(baseData)) {
                            int status = baseData.data.userinfo.status;
                            // Status 0 sends the third-party user to bind a phone, 1 saves the
                            // returned user and completes login, and 2 only shows a
                            // disabled-account toast. Any other value takes no branch.
                            switch (status) {
                                case 0:
                                    view.toBindPhone(user);
                                    break;
                                case 1:
                                    UserHelper.login(getContext(), baseData.data.userinfo);
                                    view.loginComplete();
                                    break;
                                case 2:
                                    view.showToastMessage("账户已被禁用");
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Reads the token, avatar, name and id from the platform's database, which holds them after
     * the authorization started by showUser.
     */
    private ThirdPartyLogin.ThirdPartUser createUser(Platform platform) {
        ThirdPartyLogin.ThirdPartUser user = new ThirdPartyLogin.ThirdPartUser();
        user.accessToken = platform.getDb().getToken();
        user.avatar = platform.getDb().getUserIcon();
        user.name = platform.getDb().getUserName();
        user.userId = platform.getDb().getUserId();
        return user;
    }

}
