/*
 * Refreshes the logged-in user's profile from the server on each view resume and whenever a
 * RefreshSchoolEvent arrives on RxBus. The fresh profile is saved through UserHelper and then
 * announced with UserInfoUpdatedEvent, which MinePresenter listens for in order to re-render.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.util.UserHelper;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.base.BaseView;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class MainPresenter extends BasePresenter<BaseView> {
    private AccountApi accountApi;

    @Override
    public void onStart() {
        // The api is created in onStart, so getUserInfo relies on onStart having run before the
        // first resume.
        accountApi = getApi(AccountApi.class);
    }

    @Override
    protected void onViewResume() {
        getUserInfo();
        // The RefreshSchoolEvent subscription is made in onViewResume, so it is set up again on
        // every resume.
        registerRefreshSchoolInfoEvent();
    }

    public void getUserInfo() {
        // Nothing is requested while logged out, because the request needs the saved user id.
        if (AuthorityContext.get().isLoggedIn()) {
            accountApi
                    .getUserInfo(UserHelper.getUserId())
                    .compose(new ResponseTransformer<BaseData<MapData>>(this.<BaseData<MapData>>bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                        @Override
                        public void success(BaseData<MapData> baseData) {
                            if (checkDataNotNull(baseData)) {
                                User user = baseData.data.userinfo;
                                // The saved phone replaces the phone in the response, which keeps
                                // the value set at login.
                                user.phone = UserHelper.getUserPhone();
                                UserHelper.saveUser(user);
                                // The event is sent only after saveUser, so a listener that reads
                                // the saved user gets the new data.
                                RxBus.getDefault().send(new Constant.UserInfoUpdatedEvent());
                            }
                        }

                        @Override
                        public boolean error(Throwable e) {
                            // Apart from returning true, error does nothing, so a failed refresh
                            // leaves the saved user as it was and sends no event.
                            return true;
                        }
                    });
        }
    }

    private void registerRefreshSchoolInfoEvent() {
        RxBus.getDefault().toObservable(Constant.RefreshSchoolEvent.class)
                .compose(this.<Constant.RefreshSchoolEvent>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.RefreshSchoolEvent>() {
                    @Override
                    public void receive(Constant.RefreshSchoolEvent data) {
                        getUserInfo();
                    }
                });
    }
}
