/*
 * Registers a new account and shows the user agreement, on top of the code-sending logic of
 * GetCodePresenter. A successful registration logs the returned user in locally and sends a
 * RegisterCompletedEvent on the RxBus. onStart subscribes to that event, so the view's
 * registerComplete is driven by the event rather than by the request callback. Both APIs are
 * obtained in onViewAttach, after the base class has done its own attach work.
 */
package com.bm.ischool.presenter;

import cn.jpush.android.api.JPushInterface;

import com.bm.ischool.R;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.api.ConfigApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.RegView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.Md5Util;
import com.corelibs.utils.rxbus.RxBus;

public class RegPresenter extends GetCodePresenter<RegView> {
    private AccountApi api;
    private ConfigApi configApi;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(AccountApi.class);
        configApi = getApi(ConfigApi.class);
    }

    @Override
    public void onStart() {
        // The subscription is bound to the presenter's lifecycle.
        RxBus.getDefault().toObservable(Constant.RegisterCompletedEvent.class)
                .compose(this.<Constant.RegisterCompletedEvent>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.RegisterCompletedEvent>() {
                    @Override
                    public void receive(Constant.RegisterCompletedEvent data) {
                        view.registerComplete();
                    }
                });
    }

    public void reg(final String mobile, String authCode, String password) {
        if (checkUserInput(mobile, authCode, password)) {
            view.showLoading();
            // The password is sent as its MD5 hash from Md5Util, together with the push
            // registration id that JPush reports for this device.
            api.reg(mobile, Md5Util.encode(password), authCode, JPushInterface.getRegistrationID(getContext()))
                    .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                        @Override
                        public void success(BaseData<MapData> data) {
                            if (checkDataNotNull(data)) {
                                User user = data.data.userinfo;
                                // The phone is set from the entered mobile number before
                                // UserHelper.login stores the user.
                                user.phone = mobile;
                                UserHelper.login(getContext(), user);
                                RxBus.getDefault().send(new Constant.RegisterCompletedEvent());
                            }
                        }
                    });
        }
    }

    public void getUserAgreement() {
        view.showLoading();
        // The others.content of the returned config is rendered as the agreement text.
        configApi.getConfig(0)
                .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        if (checkDataNotNull(data)) {
                            view.renderUserAgreement(data.data.others.content);
                        }
                    }
                });
    }

    /**
     * The phone and code checks come from the base class, and a false result stops here. The
     * password must be 6 to 16 characters inclusive; otherwise the pwd_err toast shows.
     */
    private boolean checkUserInput(String mobile, String authCode, String password) {
        if (!checkPhone(mobile)) return false;
        if (!checkCodeNotNull(authCode)) return false;
        if (stringIsNull(password) || password.length() < 6 || password.length() > 16) {
            view.showToastMessage(getString(R.string.pwd_err));
            return false;
        }
        return true;
    }
}
