/*
 * Validates a password and submits it either to reset an account's password or to register a
 * third-party login with that password. Both paths check the length first, send the password
 * MD5-encoded and report to the view; the bind path also logs in the returned user through
 * UserHelper. The API is obtained in onViewAttach, so it exists before set or bind run.
 */
package com.bm.ischool.presenter;

import cn.jpush.android.api.JPushInterface;

import com.bm.ischool.R;
import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.util.ThirdPartyLogin;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.util.ValidationUtil;
import com.bm.ischool.view.SetPwdView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.Md5Util;

public class SetPwdPresenter extends BasePresenter<SetPwdView> {
    private AccountApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(AccountApi.class);
    }

    @Override
    public void onStart() {

    }

    public void set(String pwd) {
        if (checkPwd(pwd)) {
            String account = view.getAccount();
            // An account that validates as an email is sent with type 1; any other account string
            // is sent with type 0.
            int accountType = ValidationUtil.validateEmail(account) ? 1 : 0;

            view.showLoading();
            api.findPwd(account, Md5Util.encode(pwd), accountType).compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            view.setComplete();
                        }
                    });
        }
    }

    public void bind(String pwd) {
        if (checkPwd(pwd)) {
            ThirdPartyLogin.ThirdPartUser thirdPartUser = view.getThirdPartUser();

            view.showLoading();
            // Besides the third-party name, avatar and user id, this sends the device's JPush
            // registration ID with the new account.
            api.thirdPartyReg(view.getAccount(), Md5Util.encode(pwd), thirdPartUser.name, thirdPartUser.avatar,
                    thirdPartUser.userId, JPushInterface.getRegistrationID(getContext())).compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                        @Override
                        public void success(BaseData<MapData> baseData) {
                            // When the response body is null no user is logged in and bindComplete
                            // is not called.
                            if (checkDataNotNull(baseData))
                                loginComplete(baseData.data.userinfo);
                        }
                    });
        }
    }

    private void loginComplete(User user) {
        UserHelper.login(getContext(), user);
        view.bindComplete();
    }

    /**
     * Accepts lengths 6 to 16 inclusive: 5 characters fail, 16 pass; a value rejected by
     * stringIsNull also fails, and every failure shows the same toast and returns false.
     */
    protected boolean checkPwd(String password) {
        boolean pass = true;

        if (stringIsNull(password) || password.length() < 6 || password.length() > 16) {
            pass = false;
            view.showToastMessage(getString(R.string.pwd_err));
        }

        return pass;
    }
}
