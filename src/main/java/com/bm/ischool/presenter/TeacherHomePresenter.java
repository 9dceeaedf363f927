/*
 * Drives a teacher's home screen: on start it fires four independent requests, for banner ads, the
 * newest school notice, a paged product list and the teacher's classes, and renders each result
 * into the view when it arrives. The API fields stay null until onViewAttach runs, so every
 * request method depends on the view being attached first. The class request caches the returned
 * list in ownedClasses and stores the chosen class in preferences through chooseClass. Product
 * paging state lives in the base pagination presenter, which getData consults before each request.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.api.ConfigApi;
import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Notice;
import com.bm.ischool.model.bean.OwnedClass;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.SavedClass;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.TeacherHomeView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.PreferencesHelper;

import java.util.List;

public class TeacherHomePresenter extends BasePaginationPresenter<TeacherHomeView> {

    private ProductApi productApi;
    private SchoolApi schoolApi;
    private ConfigApi configApi;
    private AccountApi accountApi;

    /**
     * Stays null until getClasses succeeds with a non-empty list, and is not cleared when a later
     * request fails; getOwnedClasses can therefore return null.
     */
    private List<OwnedClass> ownedClasses;

    /**
     * Resolves the API handles once per attach; onStart and every request method dereference them.
     */
    @Override
    protected void onViewAttach() {
        productApi = getApi(ProductApi.class);
        schoolApi = getApi(SchoolApi.class);
        configApi = getApi(ConfigApi.class);
        accountApi = getApi(AccountApi.class);
    }

    @Override
    public void onStart() {
        // The four requests run concurrently and can finish in any order; each one renders only
        // its own part of the screen.
        getAds();
        getNotices();
        getData(true);
        getClasses();
    }

    public boolean hasSchool() {
        return UserHelper.hasSchool();
    }

    public long getSchoolId() {
        // Assumes a saved user is present; it is read fresh on each call.
        return UserHelper.getSavedUser().schoolId;
    }

    public List<OwnedClass> getOwnedClasses() {
        return ownedClasses;
    }

    public void getAds() {
        // autoHideLoading returns false here, so the loading indicator shown by the product reload
        // is not dismissed by the banner response.
        configApi.getBanner(0)
                .compose(new ResponseTransformer<BaseData<MapData<Ad>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Ad>>>(view) {
                    @Override
                    public void success(BaseData<MapData<Ad>> data) {
                        // A missing or empty list leaves the banner as it was.
                        if(checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                            view.renderAds(data.data.list);
                        }
                    }

                    @Override
                    public boolean autoHideLoading() {
                        return false;
                    }
                });
    }

    public void getNotices() {
        // Logged-out users get no request at all, so the notice area keeps whatever it showed
        // before.
        if(AuthorityContext.get().isLoggedIn()) {
            schoolApi.getNotices(getSchoolId(), UserHelper.getUserId(), 1, 1)
                    .compose(new ResponseTransformer<BaseData<MapData<Notice>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Notice>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Notice>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                // Only the title of the first returned notice is shown; the call
                                // passes 1 and 1 as its last two arguments.
                                view.renderNotice(data.data.list.get(0).title);
                            } else {
                                view.renderNotice("暂无通知");
                            }
                        }

                        // Any server-reported error status is absorbed here without rendering,
                        // leaving the notice text unchanged.
                        @Override
                        public boolean operationError(BaseData<MapData<Notice>> listBaseData, int status, String message) {
                            return true;
                        }

                        @Override
                        public boolean autoHideLoading() {
                            return false;
                        }
                    });
        }
    }

    public void getData(final boolean reload) {
        // When the base class's doPagination returns false, nothing is requested or shown.
        if (doPagination(reload)) {
            if(reload) {
                // The spinner appears only on a reload, so loading further pages does not cover
                // the list already on screen.
                view.showLoading();
            }
            productApi.getProducts(null, null, 2, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<Product>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Product>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Product>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                view.renderProducts(reload, data.data.list);
                                // Once the returned page is judged the last one, doPagination
                                // stops further non-reload requests.
                                if(isLastPage(data.data.list)) {
                                    markAsLastPage();
                                }
                            }
                        }
                    });
        }
    }

    public void getClasses() {
        // Non-teachers never receive renderChosenClass from this presenter.
        if(UserHelper.isTeacher()) {
            accountApi.getOwnedClasses(UserHelper.getUserPhone())
                    .compose(new ResponseTransformer<BaseData<MapData<OwnedClass>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<OwnedClass>>>(view) {
                        @Override
                        public void success(BaseData<MapData<OwnedClass>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                ownedClasses = data.data.list;
                                int pos = UserHelper.getClassPosition();
                                // the saved position may belong to an older, longer class list
                                if(pos < 0 || pos >= ownedClasses.size()) {
                                    // For example, a saved position of 4 with three classes
                                    // returned falls back to 0, the first class.
                                    pos = 0;
                                }
                                OwnedClass ownedClass = ownedClasses.get(pos);
                                // The grade and class names are joined with no separator, so
                                // "Grade 3" and "Class 2" give "Grade 3Class 2".
                                String className = ownedClass.gradeName + ownedClass.className;
                                // The corrected position is saved here, which replaces an
                                // out-of-range stored value before the view renders.
                                chooseClass(pos, ownedClass.classId, className);
                                view.renderChosenClass(className, true);
                            } else {
                                renderNoClass();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData<MapData<OwnedClass>> data, int status, String message) {
                            // Request failures show the same no-class state as an empty list.
                            renderNoClass();
                            return false;
                        }
                    });
        }
    }

    private void renderNoClass() {
        view.renderChosenClass("暂无班级信息", false);
    }

    /**
     * Reads the stored SavedClass, or starts a new one if none exists. It overwrites only
     * position, classId and name and writes the object back, so any other fields already stored
     * are kept.
     */
    public void chooseClass(int pos, long classId, String name) {
        SavedClass savedClass = PreferencesHelper.getData(SavedClass.class);
        if(savedClass == null) {
            savedClass = new SavedClass();
        }
        savedClass.position = pos;
        savedClass.classId = classId;
        savedClass.name = name;
        PreferencesHelper.saveData(savedClass);
    }

}
