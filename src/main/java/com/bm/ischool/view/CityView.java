/*
 * City selection contract: the city list, current and located city names, switch success, and a
 * not-opened error.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.City;
import com.corelibs.base.BaseView;

import java.util.List;

public interface CityView extends BaseView {

    void renderCities(List<City> cities);

    void renderCurrentCity(String name);

    void renderLocaleCity(String city);

    void switchSuccess();

    void renderCityNotOpenErr();

}
