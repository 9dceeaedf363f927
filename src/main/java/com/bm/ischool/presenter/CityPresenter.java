/*
 * Drives the city picker: it shows the located city and the chosen current city, loads the open
 * cities, filters them by keyword and saves the user's choice. Both locations are read from
 * LocationHelper. The open-city list, fetched once in onStart, is kept in cities, and both search
 * and locate-to-select depend on it. Locate success and failure events on RxBus redraw the two
 * city labels, and picking a city stores it and broadcasts the City on RxBus.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.api.ConfigApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.City;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.util.LocationHelper;
import com.bm.ischool.util.LocationHelper.Location;
import com.bm.ischool.view.CityView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class CityPresenter extends BasePresenter<CityView>{
    /**
     * Open cities from the last successful load; stays null until that response arrives, so search
     * and locale matching find nothing before then.
     */
    private List<City> cities;

    private ConfigApi api;

    @Override
    protected void onViewAttach() {
        api = getApi(ConfigApi.class);
    }

    @Override
    public void onStart() {
        // Listeners are registered before the first render, so a locate result that arrives
        // afterwards still redraws the labels.
        registerLocaleSuccessEvent();
        registerLocaleFailedEvent();
        getLocaleAndCurrentCity();
        getOpenCities();
    }

    public boolean isCitySelected(){
        // True only once a current location has been saved, for example by selectCity.
        return LocationHelper.getCurrentLocation() != null;
    }

    private void getLocaleAndCurrentCity(){
        Location locale = LocationHelper.getLocatedLocation();
        Location current = LocationHelper.getCurrentLocation();
        view.renderLocaleCity(locale.city);
        // With no saved choice, the located city also fills the current-city label.
        if (current == null) {
            view.renderCurrentCity(locale.city);
        } else {
            view.renderCurrentCity(current.city);
        }
    }

    private void getOpenCities(){
        view.showLoading();
        api.getOpenCities()
                .compose(new ResponseTransformer<BaseData<MapData<City>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<City>>>(view) {
                    @Override
                    public void success(BaseData<MapData<City>> data) {
                        if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                            cities = data.data.list;
                            view.renderCities(cities);
                        }
                    }
                });
    }

    public void selectCity(City city){
        Location current = new Location();
        current.city = city.city;
        current.id = city.id;
        LocationHelper.saveCurrentLocation(current);
        // Saving comes before the broadcast, so anything handling the City event finds the new
        // location already stored.
        RxBus.getDefault().send(city);
        view.switchSuccess();
    }

    public void selectLocaleCity(){
        Location locale = LocationHelper.getLocatedLocation();
        // Nothing happens when locating failed; if it succeeded but the open cities have not
        // loaded yet, no match is found and the not-open error is shown.
        if (locale.isLocateSuccess) {
            City city = isCityOpen(locale.city);
            if (city != null) {
                selectCity(city);
            } else {
                view.renderCityNotOpenErr();
            }
        }
    }

    private City isCityOpen(String city){
        if (cities != null) {
            for (City c : cities) {
                // Matches when the open city's name contains the located name, so a located "Foo"
                // finds an entry named "Foo City"; the first such entry in list order wins.
                if (c.city.contains(city)) {
                    return c;
                }
            }
        }
        return null;
    }

    public void search(String key){
        view.renderCities(searchWithKey(key));
    }

    private List<City> searchWithKey(String key){
        List<City> result;
        // Before the open cities load, the view is handed null rather than an empty list; an empty
        // key matches every city, because any string contains the empty string.
        if (cities == null) {
            result = null;
        } else {
            result = new ArrayList<City>();
            for (City city : cities) {
                if (city.city.contains(key)) {
                    result.add(city);
                }
            }
        }
        return result;
    }



    private void registerLocaleSuccessEvent(){
        RxBus.getDefault()
                .toObservable(Constant.LocaleSuccessEvent.class)
                .compose(this.<Constant.LocaleSuccessEvent>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.LocaleSuccessEvent>() {
                    @Override
                    public void receive(Constant.LocaleSuccessEvent data) {
                        getLocaleAndCurrentCity();
                    }
                });
    }

    private void registerLocaleFailedEvent(){
        RxBus.getDefault()
                .toObservable(Constant.LocaleFailedEvent.class)
                .compose(this.<Constant.LocaleFailedEvent>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.LocaleFailedEvent>() {
                    @Override
                    public void receive(Constant.LocaleFailedEvent data) {
                        getLocaleAndCurrentCity();
                    }
                });
    }

}
