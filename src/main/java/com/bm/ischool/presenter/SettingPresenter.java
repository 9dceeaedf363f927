/*
 * Backs a settings screen: it shows the image cache size and push preference, loads about-us and
 * help text from config entries, toggles push on the server and clears the image cache. Push
 * toggling changes the locally saved user only after the server accepts it, and puts the switch
 * back in the view on any failure. The view's logoutSuccess runs when a LogoutEvent arrives on
 * RxBus, through a subscription made in onStart and tied to the presenter lifecycle.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.api.ConfigApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.util.ImageCacheUtil;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.SettingView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class SettingPresenter extends BasePresenter<SettingView> {
    private ImageCacheUtil imageCacheUtil;
    private ConfigApi configApi;

    @Override
    public void onStart() {
        configApi = getApi(ConfigApi.class);
        imageCacheUtil = new ImageCacheUtil(getContext());

        registerLogoutEvent();
        getCacheSize();
        view.renderPushStatus(UserHelper.getSavedUser().isPush());
    }

    public void getAboutUs() {
        view.showLoading();
        // Config entry 1 is rendered as the about-us text.
        configApi.getConfig(1).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> baseData) {
                        if (checkDataNotNull(baseData))
                            view.renderAboutUs(baseData.data.others.content);
                    }
                });
    }

    public void updatePushStatus(boolean push) {
        // The mapping is inverted: enabling push sends status 0, disabling sends 1, and the same
        // value is written to the saved user's push field.
        int status = push ? 0 : 1;
        configApi.updatePushStatus(UserHelper.getUserId(), status).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        User user = UserHelper.getSavedUser();
                        user.push = status;
                        UserHelper.saveUser(user);
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int code, String tip) {
                        // A server rejection puts the switch back to its previous state; the saved
                        // user is not changed.
                        view.renderPushStatus(!push);
                        return false;
                    }

                    @Override
                    public boolean error(Throwable e) {
                        // A network or parsing failure also restores the previous switch state.
                        view.renderPushStatus(!push);
                        return false;
                    }
                });
    }

    public void getHelp() {
        view.showLoading();
        // Config entry 2 is rendered as the help text.
        configApi.getConfig(2).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> baseData) {
                        if (checkDataNotNull(baseData))
                            view.renderHelp(baseData.data.others.content);
                    }
                });
    }

    public void getCacheSize() {
        double size = imageCacheUtil.getCacheSize();

        view.renderCacheSize(imageCacheUtil.formatSize(size));
    }

    public void clearCache() {
        boolean result = imageCacheUtil.clearCache();
        view.renderClearResult(result);
        // The size is read again only after a successful clear.
        if (result) getCacheSize();
    }

    public void logout() {
        UserHelper.logout();
    }

    private void registerLogoutEvent() {
        // compose(bindToLifeCycle()) ties this subscription to the presenter lifecycle, so it does
        // not outlive the screen.
        RxBus.getDefault().toObservable(Constant.LogoutEvent.class).compose(bindToLifeCycle()).subscribe(new RxBusSubscriber<Constant.LogoutEvent>() {
            @Override
            public void receive(Constant.LogoutEvent data) {
                view.logoutSuccess();
            }
        });
    }
}
