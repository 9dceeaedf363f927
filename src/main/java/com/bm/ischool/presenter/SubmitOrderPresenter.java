/*
 * Prepares and submits an order for the cart items the view supplies. It loads the freight charge
 * from config entry 3, takes the first saved address as the default and lets an address chosen
 * elsewhere replace it through an RxBus event. renderPrices stores goods plus freight in total,
 * which submit sends with freight; both stay 0 until the freight response arrives. submit requires
 * a chosen address and encodes the items and cart ids as delimited strings.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.R;
import com.bm.ischool.model.api.ConfigApi;
import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.Address;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.CartItem;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.SubmitOrderView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.MoneyOperation;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class SubmitOrderPresenter extends BasePresenter<SubmitOrderView> {
    private ConfigApi configApi;
    private ProductApi productApi;

    private Address chosen;
    private double freight;
    private double total;

    @Override
    public void onStart() {
        configApi = getApi(ConfigApi.class);
        productApi = getApi(ProductApi.class);

        getFreight();
        getDefaultAddress();
        registerAddressEvent();
    }

    public void getFreight() {
        view.showLoading();
        configApi.getConfig(3).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        if (checkDataNotNull(data)) {
                            // The config content is parsed as a number; a non-numeric string
                            // throws NumberFormatException inside the subscriber and no prices are
                            // rendered.
                            freight = Double.valueOf(data.data.others.content);
                            renderPrices(freight);
                        }
                    }
                });
    }

    public void getDefaultAddress() {
        productApi.getAddresses(UserHelper.getUserId()).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Address>>>(view) {
                    @Override
                    public void success(BaseData<MapData<Address>> data) {
                        if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                            // The first returned address becomes the default choice.
                            chosen = data.data.list.get(0);
                            view.renderAddress(chosen);
                        } else view.renderEmptyAddress();
                    }

                    @Override
                    public boolean autoHideLoading() {
                        return false;
                    }
                });
    }

    public void submit() {
        // Without a default or an address received from the event, the order is not sent and a
        // toast is shown.
        if (chosen == null) view.showToastMessage(R.string.so_err);
        else {
            // The address parts are joined with no separator into one string.
            String address = chosen.province + chosen.city + chosen.area + chosen.address;

            String productInfos = "";
            String cartIds = "";
            for (CartItem item : view.getCartItems()) {
                // Example: items (productId 5, standardId 2, count 1) and (7, 3, 2) build
                // "5,2,1;7,3,2;", trimmed below to "5,2,1;7,3,2".
                productInfos += item.productId + "," + item.standardId + "," + item.count + ";";

                // Only items with a positive id add a cart id, e.g. ids 4 and 0 give "4,".
                if (item.id > 0) cartIds += item.id + ",";
            }

            // Drops the trailing ";"; with no items the string stays empty.
            if (productInfos.length() > 1)
                productInfos = productInfos.substring(0, productInfos.length() - 1);
            // When no item had a cart id the parameter is sent as null instead of an empty string.
            if (cartIds.length() >= 1) cartIds = cartIds.substring(0, cartIds.length() - 1);
            else cartIds = null;

            view.showLoading();
            // total is whatever the last renderPrices call computed.
            productApi.submitOrder(UserHelper.getUserId(), total, freight, chosen.name, chosen.phone,
                    address, productInfos, cartIds).compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                        @Override
                        public void success(BaseData<MapData> data) {
                            if (checkDataNotNull(data))
                                view.submitSuccess(total, data.data.orders.ordersnum);
                        }
                    });
        }
    }

    public void renderPrices(double freight) {
        List<CartItem> items = view.getCartItems();

        double product = 0;
        for (CartItem item : items) {
            // Each line is price times count, summed with MoneyOperation, e.g. 12.5 × 2 = 25.0,
            // and with freight 8 the total is 33.0.
            double tmp = MoneyOperation.mul(item.price, item.count);
            product = MoneyOperation.add(product, tmp);
        }
        total = MoneyOperation.add(product, freight);

        view.renderPrices(product, freight, total);
    }

    private void registerAddressEvent() {
        // Listens only for Address events tagged "EVENT_ADDRESS_CHOSEN" while the presenter
        // lifecycle lasts.
        RxBus.getDefault().toObservable(Address.class, "EVENT_ADDRESS_CHOSEN").compose(bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Address>() {
                    @Override
                    public void receive(Address data) {
                        chosen = data;
                        view.renderAddress(chosen);
                    }
                });
    }
}
