package com.bm.ischool.presenter;

import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.CartItem;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.CartView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.List;

/**
 * Keeps the cart items it rendered, so count changes and deletions update the same objects and
 * the selection the user made on them survives. The cart is loaded on every resume, so a return
 * from an order or a product shows the cart as it is now.
 */
public class CartPresenter extends BasePresenter<CartView> {
    /**
     * CartView takes the whole cart at once, so the first page is asked for large enough to hold
     * it.
     */
    private static final int PAGE_SIZE = 1000;

    private ProductApi api;
    /**
     * The list last rendered. Count changes and deletions edit it in place. It is null until a
     * load returns items.
     */
    private List<CartItem> items;

    @Override
    protected void onViewAttach() {
        api = getApi(ProductApi.class);
    }

    /**
     * Nothing loads here; onViewResume loads the cart.
     */
    @Override
    public void onStart() {
    }

    @Override
    protected void onViewResume() {
        getCartItems();
    }

    public void getCartItems() {
        view.showLoading();
        // Page 1 with PAGE_SIZE asks for the whole cart in one reply.
        api.getShoppingCart(UserHelper.getUserId(), 1, PAGE_SIZE)
                .compose(new ResponseTransformer<BaseData<MapData<CartItem>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<CartItem>>>(view) {
                    @Override
                    public void success(BaseData<MapData<CartItem>> data) {
                        if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                            // A reload replaces the held list, so later edits act on the new
                            // objects.
                            items = data.data.list;
                            view.hideEmptyHint();
                            view.renderCartItems(items);
                        } else {
                            // A missing or empty list shows the empty hint instead of rows.
                            view.showEmptyHint();
                        }
                    }
                });
    }

    /**
     * The standard stays the one already in the cart; only the count changes.
     */
    public void alterCount(final CartItem item, final int count) {
        view.showLoading();
        api.alterCart(item.id, item.standardId, count)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // The held item changes only once the server has accepted the count.
                        item.count = count;
                        view.renderCartItems(items);
                    }

                    /** A refused change keeps the held count, which the row shows again. */
                    @Override
                    public boolean operationError(BaseData data, int status, String message) {
                        // Rendering the held list puts the old count back on the row the user
                        // changed.
                        view.renderCartItems(items);
                        return false;
                    }
                });
    }

    public void delete(final CartItem item) {
        view.showLoading();
        api.deleteCart(item.id)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // The item leaves the held list only after the server has deleted it.
                        // List.remove drops the first entry equal to item.
                        items.remove(item);
                        // Deleting the last item shows the empty hint rather than an empty list.
                        if (items.size() > 0) {
                            view.renderCartItems(items);
                        } else {
                            view.showEmptyHint();
                        }
                    }
                });
    }
}
