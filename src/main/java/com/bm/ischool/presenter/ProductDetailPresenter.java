/*
 * Loads one product's details for the view and toggles whether the user has collected it, using
 * the product API. Cart behaviour is inherited from AddCartPresenter. The product id always comes
 * from the view, and the user id comes from UserHelper.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Comment;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.ProductDetailView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class ProductDetailPresenter extends AddCartPresenter<ProductDetailView> {
    private ProductApi api;

    @Override
    public void onStart() {
        api = getApi(ProductApi.class);
        getData();
    }

    public void getData() {
        // -1 is sent as the user id when nobody is logged in.
        long userId = -1;
        if (AuthorityContext.get().isLoggedIn()) {
            userId = UserHelper.getUserId();
        }
        view.showLoading();
        api.getProduct(view.getId(), userId).compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        if (checkDataNotNull(data)) {
                            Product product = data.data.product;
                            // The response carries one comment's fields inline on the product.
                            // When commentCount is positive, they are wrapped into a one-element
                            // comments list before rendering; otherwise comments is left as it
                            // came.
                            if (product.commentCount > 0) {
                                product.comments = new ArrayList<>();
                                product.comments.add(createComment(product));
                            }
                            view.renderProduct(product);
                        }
                    }
                });
    }

    public void collect(boolean hasCollected) {
        // The flag sent is 0 when the product is already collected and 1 when it is not, so the
        // same call both adds and removes. No loading indicator is shown, and success does nothing
        // further.
        api.collect(view.getId(), UserHelper.getUserId(), hasCollected ? 0 : 1)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                    }

                    // Failures reported by the server and transport errors both end in collectErr
                    // on the view.
                    @Override
                    public boolean operationError(BaseData data, int errCode, String msg) {
                        view.collectErr();
                        return false;
                    }

                    @Override
                    public boolean error(Throwable e) {
                        view.collectErr();
                        return false;
                    }
                });
    }

    /**
     * Copies the nickname, creation time, content and grade from the product into a new Comment.
     */
    private Comment createComment(Product product) {
        return new Comment(product.nickname, product.createtime, product.content, product.grade);
    }
}
