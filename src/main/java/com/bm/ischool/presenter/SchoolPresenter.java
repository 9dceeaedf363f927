/*
 * Lists schools in the user's current city page by page, filtered by area, level and a search
 * keyword, and supplies the area and level choices for those filters. The city comes from
 * LocationHelper once, in onStart; with no known location, nothing loads and search events are not
 * subscribed. The current filters live in fields, and each getData overload changes some of them
 * and keeps the rest. A keyword posted on the RxBus under EVENT_SEARCH_SCHOOL reloads the list
 * with that keyword. The presenter can also transfer the user to a chosen school.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.R;
import com.bm.ischool.model.api.ConfigApi;
import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.Area;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Grade;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.School;
import com.bm.ischool.util.LocationHelper;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.SchoolView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class SchoolPresenter extends BasePaginationPresenter<SchoolView> {
    /**
     * Cached after the first non-empty response and then rendered again without a request; a null
     * or empty response leaves them null, so the next call asks again.
     */
    private List<Area> areas;
    private List<Grade> levels;
    private ConfigApi configApi;
    private SchoolApi schoolApi;
    /**
     * The current filters. Each getData request stores the values it sends, so the shorter
     * overloads can reuse them, and null values are passed to the API as they are.
     */
    private Long cityId;
    private Long areaId;
    private Long levelId;
    private String key;

    @Override
    protected void onViewAttach() {
        schoolApi = getApi(SchoolApi.class);
        configApi = getApi(ConfigApi.class);
    }

    @Override
    public void onStart() {
        LocationHelper.Location location = LocationHelper.getCurrentLocation();
        if (location != null) {
            cityId = location.id;
            registerSearchEvent();
            getData(true);
        }
    }

    public void getAreas() {
        if (areas != null) {
            view.renderAreas(areas);
        } else {
            view.showLoading();
            configApi.getAreas(cityId).compose(new ResponseTransformer<BaseData<MapData<Area>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Area>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Area>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                areas = data.data.list;
                                view.renderAreas(areas);
                            }
                        }
                    });
        }
    }

    public void getLevels() {
        if (levels != null) {
            view.renderLevels(levels);
        } else {
            view.showLoading();
            schoolApi.getLevels()
                    .compose(new ResponseTransformer<BaseData<MapData<Grade>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Grade>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Grade>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                levels = data.data.list;
                                view.renderLevels(levels);
                            }
                        }
                    });
        }
    }

    public void getData(final boolean reload, Long areaId, Long levelId, String key) {
        if (doPagination(reload)) {
            if (reload) {
                view.showLoading();
            }
            // The filters are stored only when the request actually goes out, after doPagination
            // agrees, so a refused call leaves them unchanged.
            this.areaId = areaId;
            this.levelId = levelId;
            this.key = key;
            schoolApi.getSchools(cityId, areaId, levelId, key, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<School>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<School>>>(view) {
                        @Override
                        public void success(BaseData<MapData<School>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                view.hideEmptyHint();
                                view.renderSchools(reload, data.data.list);
                                if (isLastPage(data.data.list)) {
                                    markAsLastPage();
                                }
                            } else {
                                // A null or empty result shows the empty hint on any page.
                                view.showEmptyHint();
                            }
                        }
                    });
        }
    }

    /**
     * Reuses all current filters, both for a refresh and for loading the next page.
     */
    public void getData(boolean reload) {
        getData(reload, areaId, levelId, key);
    }

    /**
     * Replaces only the keyword; the area and level stay as they are.
     */
    public void getData(boolean reload, String key) {
        getData(reload, areaId, levelId, key);
    }

    /**
     * position chooses which filter id sets. 1 sets the area to id and keeps the level; 2 sets the
     * level to id and keeps the area; both clear the keyword. 0 or any other value clears all
     * three filters. With level 3 selected, position 1 and id 5 load area 5, level 3 and no
     * keyword.
     */
    public void getData(boolean reload, int position, long id) {
        switch (position) {
            case 1:
                getData(reload, id, levelId, null);
                break;
            case 2:
                getData(reload, areaId, id, null);
                break;
            case 0:
            default:
                getData(reload, null, null, null);
                break;
        }
    }

    public void transfer(School school) {
        // A null school shows the transfer_err toast and sends nothing.
        if (school == null) {
            view.showToastMessage(R.string.transfer_err);
        } else {
            view.showLoading();
            schoolApi.transfer(UserHelper.getUserId(), school.id)
                    .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData data) {
                            view.transferSuccess();
                        }
                    });
        }
    }

    private void registerSearchEvent() {
        // Bound to the presenter's lifecycle. Each posted keyword triggers a reload that keeps the
        // area and level and replaces the keyword.
        RxBus.getDefault().toObservable(String.class, "EVENT_SEARCH_SCHOOL")
                .compose(this.<String>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<String>() {
                    @Override
                    public void receive(String data) {
                        getData(true, data);
                    }
                });
    }
}
