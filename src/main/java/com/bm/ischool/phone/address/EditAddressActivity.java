/*
 * Fills a form from the Address in the launch intent, or from a new Address when there is none.
 * The nav bar's save action copies the fields back and asks the presenter to edit or add the
 * address. The region is picked through three chained dialogs, each built from the previous
 * choice, and only the last choice writes the province, city and area ids and names into the
 * address. When the presenter reports success, a newly added address is posted on RxBus under the
 * tag the address list uses for a chosen address, and then the screen closes.
 */
package com.bm.ischool.phone.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.model.bean.Address;
import com.bm.ischool.model.bean.Area;
import com.bm.ischool.model.bean.City;
import com.bm.ischool.model.bean.Province;
import com.bm.ischool.presenter.EditAddressPresenter;
import com.bm.ischool.view.EditAddressView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an address, or edits the one in the launch intent. The region is picked province, city
 * and area in turn from the region list shipped in the resources (R.string.ea_regions), whose ids
 * are the server's.
 */
public class EditAddressActivity extends BaseActivity<EditAddressView, EditAddressPresenter> implements EditAddressView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.cb_default)
    CheckBox cbDefault;

    /**
     * The address being edited. init always sets it, to the one from the intent or to a new one,
     * so the save and dialog callbacks can write into it.
     */
    private Address address;
    /**
     * Parsed once in init from the JSON string resource. Dialog positions index straight into this
     * list and into its nested cities and areas lists.
     */
    private List<Province> provinces;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, EditAddressActivity.class);
    }

    public static Intent getLaunchIntent(Context context, Address address) {
        return new Intent(context, EditAddressActivity.class).putExtra("EXTRA_ADDRESS", address);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_edit_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        address = (Address) getIntent().getSerializableExtra("EXTRA_ADDRESS");
        provinces = new Gson().fromJson(getString(R.string.ea_regions), new TypeToken<List<Province>>() {}.getType());
        nav.showRightText(R.string.ea_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        if (address == null) {
            nav.setTitle(R.string.ea_add);
            address = new Address();
            // A new address is ordinary unless the user ticks the box.
            address.state = 1;
        } else {
            nav.setTitle(R.string.ea_edit);
            etName.setText(address.name);
            etPhone.setText(address.phone);
            // Shows the stored region as province, city and area joined with no separator, the
            // same text that chooseArea writes.
            tvArea.setText(address.province + address.city + address.area);
            etAddress.setText(address.address);
        }
        cbDefault.setChecked(address.isDefault());
    }

    @Override
    protected EditAddressPresenter createPresenter() {
        return new EditAddressPresenter();
    }

    private void save() {
        // The region is not read from any field here. It is already in address from chooseArea, or
        // it is still the loaded region when editing.
        address.name = getText(etName);
        address.phone = getText(etPhone);
        address.address = getText(etAddress);
        // Checked is stored as state 0 and unchecked as 1, so state 0 marks the default address
        // and a new address starts at 1.
        address.state = cbDefault.isChecked() ? 0 : 1;
        // An id above zero sends an edit; any other id sends an add.
        if (address.id > 0) presenter.edit(address);
        else presenter.add(address);
    }

    @OnClick(R.id.tv_area)
    public void chooseProvince() {
        List<String> names = new ArrayList<>();
        for (Province p : provinces) names.add(p.province);
        new MaterialDialog.Builder(this)
                .title(R.string.ea_area)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is the position in names, and names was built in the same order as
                        // provinces, so it picks the matching province.
                        chooseCity(provinces.get(which));
                    }
                })
                .show();
    }

    private void chooseCity(final Province province) {
        List<String> names = new ArrayList<>();
        for (City c : province.cities) names.add(c.city);
        new MaterialDialog.Builder(this)
                .title(province.province)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        chooseArea(province, province.cities.get(which));
                    }
                })
                .show();
    }

    private void chooseArea(final Province province, final City city) {
        List<String> names = new ArrayList<>();
        for (Area a : city.areas) names.add(a.area);
        new MaterialDialog.Builder(this)
                .title(city.city)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Nothing is written until an area is chosen, so backing out of the city
                        // or area dialog leaves the old region intact.
                        Area area = city.areas.get(which);
                        address.provinceId = province.id;
                        address.province = province.province;
                        address.cityId = city.id;
                        address.city = city.city;
                        address.areaId = area.id;
                        address.area = area.area;
                        tvArea.setText(address.province + address.city + address.area);
                    }
                })
                .show();
    }

    @Override
    public void success() {
        showToast(R.string.ea_success);
        // A new address also becomes the order screen's choice, so adding the first address from
        // there fills it in.
        if (address.id <= 0) RxBus.getDefault().send(address, "EVENT_ADDRESS_CHOSEN");
        finish();
    }
}
