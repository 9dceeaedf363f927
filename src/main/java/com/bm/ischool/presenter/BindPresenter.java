package com.bm.ischool.presenter;

import cn.jpush.android.api.JPushInterface;

import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.util.ThirdPartyLogin;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.BindView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * Codes for finding a password and for binding a phone come from GetCodePresenter; this adds the
 * check that binds a third-party account to a phone.
 */
public class BindPresenter extends GetCodePresenter<BindView> {
    private AccountApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(AccountApi.class);
    }

    /**
     * A phone that already has an account is bound to the third-party account and logged in. A new
     * phone goes on to setting a password, which registers it.
     */
    public void checkPhoneBind(final String phone, String code) {
        // Nothing is sent unless the phone is well formed and a code was entered.
        if (checkPhone(phone) && checkCodeNotNull(code)) {
            // The third-party id goes with the phone and code so the server can tie the two
            // accounts.
            final ThirdPartyLogin.ThirdPartUser thirdPartUser = view.getThirdPartUser();

            view.showLoading();
            // The JPush registration id of this device is sent with the bind request.
            api.checkPhoneBind(thirdPartUser.userId, phone, code, JPushInterface.getRegistrationID(getContext()))
                    .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                        @Override
                        public void success(BaseData<MapData> baseData) {
                            // A reply without userinfo means the phone has no account yet.
                            if (checkDataNotNull(baseData) && baseData.data.userinfo != null) {
                                User user = baseData.data.userinfo;
                                // The typed phone is set on the user before it is saved as logged
                                // in.
                                user.phone = phone;
                                UserHelper.login(getContext(), user);
                                view.bindComplete();
                            } else {
                                // The third-party user is handed on so the registration that
                                // follows can still bind it.
                                view.setPwd(phone, thirdPartUser);
                            }
                        }
                    });
        }
    }
}
