/*
 * Validates an address form and saves it with a single editAddress request, used both for new
 * addresses and for changes to existing ones. add and edit share the same path; only a positive
 * address id is sent, and any other value goes as null. The view's success callback runs only
 * after the server call succeeds.
 */
package com.bm.ischool.presenter;

import android.text.TextUtils;

import com.bm.ischool.R;
import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.Address;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.util.ValidationUtil;
import com.bm.ischool.view.EditAddressView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class EditAddressPresenter extends BasePresenter<EditAddressView> {
    private ProductApi api;

    @Override
    public void onStart() {
        api = getApi(ProductApi.class);
    }

    public void add(Address address) {
        if(checkInput(address)){
            Long id = null;
            // Example: an address with id 0 goes out with a null id, while one with id 12 goes out
            // with 12.
            if(address.id > 0){
                id = address.id;
            }
            view.showLoading();
            api.editAddress(UserHelper.getUserId(),id , address.name, address.phone, address.address,
                    address.provinceId, address.cityId, address.areaId, address.state)
                    .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            view.success();
                        }
                    });
        }
    }

    public void edit(Address address) {
        add(address);
    }

    private boolean checkInput(Address address) {
        // Checks run in a fixed order (name, phone, area, then street address) and stop at the
        // first failure, so the user sees only one toast.
        if (TextUtils.isEmpty(address.name)) {
            view.showToastMessage(R.string.add_name_hint);
            return false;
        }
        if (!ValidationUtil.validatePhone(address.phone)) {
            view.showToastMessage(R.string.add_phone_hint);
            return false;
        }
        // The area text is what gets checked here, while the request itself sends the province,
        // city and area ids.
        if (TextUtils.isEmpty(address.area)) {
            view.showToastMessage(R.string.add_err);
            return false;
        }
        if (TextUtils.isEmpty(address.address)) {
            view.showToastMessage(R.string.add_address_hint);
            return false;
        }
        return true;
    }
}
