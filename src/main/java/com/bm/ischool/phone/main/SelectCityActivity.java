/*
 * Lets the user pick the current city. The city list and the current and located city names come
 * from CityPresenter through the render methods. Typing in the search box, tapping a list row or
 * tapping the located city each goes back to the presenter. switchSuccess or renderCityNotOpenErr
 * then report the outcome of a choice.
 */
package com.bm.ischool.phone.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.City;
import com.bm.ischool.presenter.CityPresenter;
import com.bm.ischool.view.CityView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

/**
 * Chooses the current city from the open cities, searchable by name, or takes the located city.
 * The screen closes once the choice is saved.
 */
public class SelectCityActivity extends BaseActivity<CityView, CityPresenter> implements CityView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_current)
    TextView tvCurrent;
    @Bind(R.id.tv_locale)
    TextView tvLocale;
    @Bind(R.id.lv_city)
    ListView lvCity;

    private QuickAdapter<City> adapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SelectCityActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_select_city;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.city_title);
        adapter = new QuickAdapter<City>(this, R.layout.i_city) {
            @Override
            protected void convert(BaseAdapterHelper helper, City item, int position) {
                helper.setText(R.id.tv_city, item.city);
            }
        };
        lvCity.setAdapter(adapter);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's City object itself is passed, so the presenter gets the same item the
                // row shows.
                presenter.selectCity(adapter.getItem(position));
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, sends the whole current text, so a
                // search runs once per change with no delay.
                presenter.search(s.toString());
            }
        });
    }

    @Override
    protected CityPresenter createPresenter() {
        return new CityPresenter();
    }

    @OnClick(R.id.tv_locale)
    public void selectLocaleCity() {
        // The presenter decides on the located city; this tap passes no name.
        presenter.selectLocaleCity();
    }

    /**
     * cities is null while the open cities have not loaded; the list is then emptied.
     */
    @Override
    public void renderCities(List<City> cities) {
        if (cities == null) {
            adapter.clear();
        } else {
            // replaceAll swaps the whole list, so each search result fully replaces the one
            // before.
            adapter.replaceAll(cities);
        }
    }

    @Override
    public void renderCurrentCity(String name) {
        tvCurrent.setText(name);
    }

    @Override
    public void renderLocaleCity(String city) {
        tvLocale.setText(city);
    }

    @Override
    public void switchSuccess() {
        // Closes only after the presenter confirms the switch; a city that is not open keeps the
        // screen up with a toast.
        finish();
    }

    @Override
    public void renderCityNotOpenErr() {
        showToast(R.string.home_city_not_open);
    }
}
