package com.bm.ischool.presenter;

import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.Standard;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.AddCartView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * Base of the product list presenters whose rows can go into the cart: loads a product's standards
 * for the standard picker and adds a chosen standard to the cart. productApi is set when the view
 * attaches, so subclasses can use it from onStart on.
 */
public abstract class AddCartPresenter<V extends AddCartView> extends BasePaginationPresenter<V> {
    protected ProductApi productApi;

    @Override
    protected void onViewAttach() {
        productApi = getApi(ProductApi.class);
    }

    /**
     * Stores the standards in the product and hands it back to the view; cartMode is passed on
     * unchanged.
     */
    public void getStandards(final boolean cartMode, final Product product) {
        view.showLoading();
        // product must not be null; its id selects the standards.
        productApi.getStandards(product.id)
                .compose(new ResponseTransformer<BaseData<MapData<Standard>>>(this.<BaseData<MapData<Standard>>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Standard>>>(view) {
                    @Override
                    public void success(BaseData<MapData<Standard>> data) {
                        // With no standards, nothing is rendered and the picker stays closed.
                        if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                            // The list is written into the caller's product object, which is then
                            // handed to the picker.
                            product.standards = data.data.list;
                            view.renderStandards(cartMode, product);
                        }
                    }
                });
    }

    public void addToCart(long productId, long standardId, int count) {
        view.showLoading();
        // The user id comes from UserHelper, not from the caller.
        productApi.addToCart(productId, UserHelper.getUserId(), standardId, count)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.addToCartSuccess();
                    }
                });
    }
}
