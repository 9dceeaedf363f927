/*
 * Drives a home screen showing banner ads, the latest school notice for logged-in users, a paged
 * product list and the current city. On attach it creates the APIs and a LocationHelper and
 * subscribes to RxBus events for permission grant or denial, city switches and user updates;
 * onStart loads ads and starts location, and every resume re-checks login. fetchLocation renders
 * any saved current city, then asks for a permission check over RxBus; a grant triggers a one-shot
 * locate whose updates are stored as the located location. When no city is chosen, a successful
 * fix is matched against the open-city list before products load. detachView releases the helper
 * after the base detach.
 */
package com.bm.ischool.presenter;

import android.util.Log;

import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.api.ConfigApi;
import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.City;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Notice;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.util.LocationHelper;
import com.bm.ischool.util.LocationHelper.Location;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.HomeView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

import rx.Subscriber;

public class HomePresenter extends BasePaginationPresenter<HomeView> {

    private ProductApi productApi;
    private SchoolApi schoolApi;
    private ConfigApi configApi;
    private LocationHelper helper;
    /**
     * Saved current location read by fetchLocation; non-null means a city is chosen, and located
     * results then stop changing the shown city. Only fetchLocation assigns it, so saving a new
     * current location elsewhere leaves isCityChosen unchanged until fetchLocation runs again.
     */
    private Location last;

    @Override
    protected void onViewAttach() {
        productApi = getApi(ProductApi.class);
        schoolApi = getApi(SchoolApi.class);
        configApi = getApi(ConfigApi.class);
        helper = LocationHelper.newInstance(getContext());
        registerPermissionGrantedEvent();
        registerPermissionDeniedEvent();
        registerSwitchCityEvent();
        registerUserUpdatedEvent();
    }

    @Override
    public void onStart() {
        getAds();
        fetchLocation();
    }

    @Override
    protected void onViewResume() {
        checkLoginStatus();
    }

    public void checkLoginStatus() {
        if (AuthorityContext.get().isLoggedIn()) {
            // Notices are re-fetched every time this runs for a logged-in user, which includes
            // each resume.
            view.renderLogin(hasSchool());
            getNotices();
        } else {
            view.renderLogout();
        }
    }

    public boolean hasSchool() {
        return UserHelper.hasSchool();
    }

    /**
     * Requires a saved user; getNotices only calls it after confirming login.
     */
    public long getSchoolId() {
        return UserHelper.getSavedUser().schoolId;
    }

    public void getAds() {
        // autoHideLoading returns false so this background request does not hide a loading
        // indicator started by the product or city requests.
        configApi.getBanner(0).compose(new ResponseTransformer<BaseData<MapData<Ad>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Ad>>>(view) {
                    @Override
                    public void success(BaseData<MapData<Ad>> data) {
                        if (checkDataNotNull(data)) {
                            if (checkListNotNull(data.data.list)) {
                                view.renderAds(data.data.list);
                            }
                        }
                    }

                    @Override
                    public boolean autoHideLoading() {
                        return false;
                    }
                });
    }

    public void getNotices() {
        if (AuthorityContext.get().isLoggedIn()) {
            // Requests page 1 with a page size of 1, so at most one notice comes back.
            schoolApi.getNotices(getSchoolId(), UserHelper.getUserId(), 1, 1)
                    .compose(new ResponseTransformer<BaseData<MapData<Notice>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Notice>>>(view) {

                        @Override
                        public boolean autoHideLoading() {
                            return false;
                        }

                        @Override
                        public void success(BaseData<MapData<Notice>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                // 目前只显示一个
                                Notice notice = data.data.list.get(0);
                                view.renderNotice(notice.title);
                            } else {
                                // A null response or empty list shows the placeholder instead of
                                // leaving the previous notice.
                                view.renderNotice("暂无通知");
                            }
                        }

                        @Override
                        public boolean operationError(BaseData<MapData<Notice>> data, int code, String message) {
                            return true;
                        }
                    });
        }
    }

    public void getData(final boolean clear, final Location location) {
        // doPagination from the base decides whether a page may be fetched; only clear requests
        // show loading, and clear is also passed to renderProducts.
        if (doPagination(clear)) {
            if (clear) {
                view.showLoading();
            }
            productApi.getProducts(null, null, 2, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<Product>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Product>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Product>> data) {
                            if (checkDataNotNull(data)) {
                                if (checkListNotNull(data.data.list)) {
                                    view.renderProducts(clear, data.data.list);
                                    // A null or empty list renders nothing and does not mark the
                                    // last page.
                                    if (isLastPage(data.data.list)) {
                                        markAsLastPage();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    public void getData(boolean clear) {
        // Uses the stored current location, the one saved after a city match or switch.
        Location location = LocationHelper.getCurrentLocation();
        getData(clear, location);
    }

    public void fetchLocation() {
        last = LocationHelper.getCurrentLocation();
        // With a chosen city the screen renders it and loads products immediately, without waiting
        // for a location fix.
        if (isCityChosen()) {
            renderLocation(last);
        }
        // Answers come back through the permission subscriptions: a grant calls getLatAndLng, a
        // denial calls localeFailed.
        RxBus.getDefault().send(new Constant.CheckPermissionEvent());
    }

    public void getLatAndLng() {
        helper.onceLocateWithObservable()
                .compose(bindToLifeCycle())
                .subscribe(new Subscriber<Location>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        localeFailed();
                    }

                    @Override
                    public void onNext(Location result) {
                        Log.e("locale", result.toString());
                        // Three outcomes: still locating goes to duringLocale, finished and
                        // successful to localeSucceed, finished and unsuccessful to localeFailed.
                        if (!result.isDuringLocating) {
                            if (result.isLocateSuccess) {
                                localeSucceed(result);
                            } else {
                                localeFailed();
                            }
                        } else {
                            duringLocale(result);
                        }
                    }
                });
    }

    private void checkCityIsOpen(final Location result) {
        view.showLoading();
        configApi.getOpenCities().compose(new ResponseTransformer<BaseData<MapData<City>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<City>>>(view) {
                    @Override
                    public void success(BaseData<MapData<City>> data) {
                        if (checkDataNotNull(data)) {
                            if (checkListNotNull(data.data.list)) {
                                List<City> open = data.data.list;
                                for (City city : open) {
                                    // The first open city whose name contains the located city
                                    // wins, e.g. an entry "Springfield City" matches a located
                                    // "Springfield"; its id is copied into the result before it is
                                    // saved as the current location.
                                    if (city.city.contains(result.city)) {
                                        result.id = city.id;
                                        LocationHelper.saveCurrentLocation(result);
                                        renderLocation(result);
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached when the data is null, the list is empty, or no open city
                        // matches.
                        renderCityNotOpen(result);
                    }
                });
    }

    private void renderCityNotOpen(Location result) {
        view.renderCurrentLocation(result);
        view.renderCityNotOpen();
    }

    private void duringLocale(Location result) {
        // Every intermediate fix is saved, but it is shown only while no city is chosen.
        saveLocation(result);
        if (!isCityChosen()) {
            view.renderCurrentLocation(result);
        }
    }

    private void localeSucceed(Location result) {
        saveLocation(result);
        // The success event is broadcast whether or not a city is chosen; only the open-city check
        // depends on it.
        RxBus.getDefault().send(new Constant.LocaleSuccessEvent());
        if (!isCityChosen()) {
            checkCityIsOpen(result);
        }
    }

    private void localeFailed() {
        // A failed Location is still saved so readers of the located location see the failure
        // rather than an older fix.
        Location location = helper.createFailedLocation();
        saveLocation(location);
        RxBus.getDefault().send(new Constant.LocaleFailedEvent());
        if (!isCityChosen()) {
            view.renderCurrentLocation(location);
            view.renderLocaleError();
        }
    }

    /**
     * Stores the located location, kept apart from the current location that checkCityIsOpen
     * saves.
     */
    private void saveLocation(Location result) {
        LocationHelper.saveLocatedLocation(result);
    }

    /**
     * Rendering a location always reloads the product list with clear set.
     */
    private void renderLocation(Location location) {
        view.renderCurrentLocation(location);
        getData(true, location);
    }

    public boolean isCityChosen() {
        return last != null;
    }

    public void refreshSchoolData() {
        RxBus.getDefault().send(new Constant.RefreshSchoolEvent());
    }

    private void registerPermissionGrantedEvent() {
        RxBus.getDefault().toObservable(Constant.PermissionGrantedEvent.class)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.PermissionGrantedEvent>() {
                    @Override
                    public void receive(Constant.PermissionGrantedEvent data) {
                        getLatAndLng();
                    }
                });
    }

    private void registerPermissionDeniedEvent() {
        RxBus.getDefault().toObservable(Constant.PermissionDeniedEvent.class)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.PermissionDeniedEvent>() {
                    @Override
                    public void receive(Constant.PermissionDeniedEvent data) {
                        localeFailed();
                    }
                });
    }

    private void registerSwitchCityEvent() {
        RxBus.getDefault().toObservable(City.class)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<City>() {
                    @Override
                    public void receive(City data) {
                        // The City payload is not read; the location rendered is whatever
                        // LocationHelper currently stores.
                        Location current = LocationHelper.getCurrentLocation();
                        renderLocation(current);
                    }
                });
    }

    private void registerUserUpdatedEvent() {
        RxBus.getDefault().toObservable(Constant.UserInfoUpdatedEvent.class)
                .compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.UserInfoUpdatedEvent>() {
                    @Override
                    public void receive(Constant.UserInfoUpdatedEvent data) {
                        // Only the login rendering is refreshed; notices are not re-fetched here.
                        view.renderLogin(hasSchool());
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The helper is destroyed after the base detach.
        helper.destroy();
    }
}
