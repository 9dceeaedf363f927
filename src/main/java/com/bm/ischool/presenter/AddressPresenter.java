/*
 * Loads and deletes the logged-in user's addresses through ProductApi. onStart does nothing, so
 * loading waits for onViewResume. Each load either hides the empty hint and renders the list or,
 * when the reply is missing or empty, shows the hint.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.Address;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.AddressView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * The user's addresses. They are loaded on every resume, so a return from the editor shows its
 * changes.
 */
public class AddressPresenter extends BasePresenter<AddressView> {
    private ProductApi api;

    @Override
    protected void onViewAttach() {
        api = getApi(ProductApi.class);
    }

    @Override
    public void onStart() {
    }

    @Override
    protected void onViewResume() {
        getAddresses();
    }

    public void getAddresses() {
        view.showLoading();
        api.getAddresses(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<MapData<Address>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Address>>>(view) {
                    @Override
                    public void success(BaseData<MapData<Address>> data) {
                        if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                            view.hideEmptyHint();
                            view.renderAddresses(data.data.list);
                        } else {
                            view.showEmptyHint();
                        }
                    }
                });
    }

    public void delete(long addressId) {
        view.showLoading();
        api.deleteAddress(addressId)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // The list is reloaded from the server instead of dropping the row
                        // locally, so deleting the last address ends with the empty hint.
                        getAddresses();
                    }
                });
    }
}
