/*
 * Shows one product and drives its bottom actions through ProductDetailPresenter. renderProduct
 * receives the product, fills every view and stores it, and until then collect, addToCart and buy
 * do nothing. Add to cart and buy both first ask the presenter for the standards; renderStandards
 * then opens the one StandardWindow in the matching mode. Its callback either posts the cart item
 * through the presenter or starts SubmitOrderActivity. hasCollected mirrors the collect label and
 * is flipped before the server answers.
 */
package com.bm.ischool.phone.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.constants.StoreProductResource;
import com.bm.ischool.model.DataMapper;
import com.bm.ischool.model.bean.Comment;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.Standard;
import com.bm.ischool.phone.order.SubmitOrderActivity;
import com.bm.ischool.presenter.ProductDetailPresenter;
import com.bm.ischool.util.ListHelper;
import com.bm.ischool.view.ProductDetailView;
import com.bm.ischool.widget.AdView;
import com.bm.ischool.widget.ConfiguredWebView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.StandardWindow;
import com.corelibs.base.BaseActivity;

import java.util.ArrayList;

/**
 * One product found by the id in the launch intent: image gallery, price, the latest comment and
 * the HTML detail. The standard picker adds it to the cart or buys it at once.
 */
public class ProductDetailActivity extends BaseActivity<ProductDetailView, ProductDetailPresenter> implements ProductDetailView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.v_ad)
    AdView vAd;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_sold)
    TextView tvSold;
    @Bind(R.id.tv_freight)
    TextView tvFreight;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.tv_comment_count)
    TextView tvCommentCount;
    @Bind(R.id.tv_comment_user)
    TextView tvCommentUser;
    @Bind(R.id.tv_comment_content)
    TextView tvCommentContent;
    @Bind(R.id.web)
    ConfiguredWebView web;
    @Bind(R.id.tv_collect)
    TextView tvCollect;

    /**
     * Built once in init and reused for both the cart mode and the buy mode.
     */
    private StandardWindow window;
    /**
     * Null until the presenter delivers the product; the bottom actions do nothing before that.
     */
    private Product product;
    /**
     * Holds the state shown by tvCollect; collect sends the current value to the presenter and
     * then flips it.
     */
    private boolean hasCollected;

    /**
     * The id travels as a long extra under EXTRA_PRODUCT_ID, the same key getId reads back.
     */
    public static Intent getLaunchIntent(Context context, long productId) {
        return new Intent(context, ProductDetailActivity.class).putExtra("EXTRA_PRODUCT_ID", productId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_product_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.pd);
        nav.showRightIcon(R.mipmap.cart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens only when checkAuthority returns true for this activity.
                if (AuthorityContext.get().checkAuthority(ProductDetailActivity.this))
                    startActivity(CartActivity.getLaunchIntent(v.getContext()));
            }
        });
        // renderStandards uses window without a null check, so it has to be created here, before
        // any standards can arrive.
        initStandardWindow();
    }

    @Override
    protected ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter();
    }

    private void initStandardWindow() {
        window = new StandardWindow(this);
        window.setCallback(new StandardWindow.Callback() {
            @Override
            public void onAddToCart(int position, Product product, Standard standard, int num, double total) {
                // Only the product id, standard id and count go to the presenter; position and
                // total are not used for the cart.
                presenter.addToCart(product.id, standard.id, num);
            }

            @Override
            public void onBuy(int position, Product product, Standard standard, int num, double total) {
                // Buying at once skips the cart: the chosen standard and count become a one-line
                // order.
                startActivity(SubmitOrderActivity.getLaunchIntent(ProductDetailActivity.this,
                        DataMapper.productToCartItem(product, num, position)));
            }
        });
    }

    @Override
    public long getId() {
        // A missing extra yields 0 as the product id.
        return getIntent().getLongExtra("EXTRA_PRODUCT_ID", 0);
    }

    @Override
    public void renderProduct(Product product) {
        this.product = product;
        vAd.setAds(ListHelper.convert(product.images, new ArrayList()));
        tvName.setText(product.name);
        tvDescription.setText(product.description);
        tvPrice.setText(StoreProductResource.getPrice(this, product.price, product.oldPrice));
        // The sold count fills the pd_sold format string.
        tvSold.setText(String.format(getString(R.string.pd_sold), product.sold));
        // Appending to an empty string turns freight into text, so the format gets a string
        // whatever its numeric type.
        tvFreight.setText(String.format(getString(R.string.pd_freight), product.freight + ""));
        // Sets both the label and hasCollected from the product's own collected state.
        renderCollected(product.isCollected());

        // The presenter puts the latest comment in the list only when the product has comments.
        if (product.comments != null && product.comments.size() > 0) {
            // Only the first comment is shown, next to the total from commentCount.
            Comment comment = product.comments.get(0);
            llComment.setVisibility(View.VISIBLE);
            tvCommentCount.setText(String.format(getString(R.string.pd_comments), product.commentCount));
            tvCommentUser.setText(comment.username);
            tvCommentContent.setText(comment.comment);
        } else {
            llComment.setVisibility(View.GONE);
        }

        web.loadHtml(product.detail);
    }

    private void renderCollected(boolean collected) {
        hasCollected = collected;
        // setSelected carries the same state as the label to the view's selected state.
        tvCollect.setText(collected ? R.string.pd_collected : R.string.pd_collect);
        tvCollect.setSelected(collected);
    }

    @OnClick(R.id.ll_comment)
    public void showComments() {
        // Uses getId, not product.id, so the comments open even before the product has loaded.
        startActivity(CommentsActivity.getLaunchIntent(this, getId()));
    }

    /**
     * The label flips at once; collectErr flips it back if the server refuses.
     */
    @OnClick(R.id.tv_collect)
    public void collect() {
        if (product != null && AuthorityContext.get().checkAuthority(this)) {
            // The presenter gets the state from before the flip: with hasCollected true it
            // receives true, and the label turns to pd_collect.
            presenter.collect(hasCollected);
            renderCollected(!hasCollected);
        }
    }

    @OnClick(R.id.tv_add_cart)
    public void addToCart() {
        // true asks for cart mode, and renderStandards receives it back to pick the window mode.
        if (product != null && AuthorityContext.get().checkAuthority(this))
            presenter.getStandards(true, product);
    }

    @OnClick(R.id.tv_buy)
    public void buy() {
        if (product != null && AuthorityContext.get().checkAuthority(this))
            presenter.getStandards(false, product);
    }

    @Override
    public void collectErr() {
        // Flips the label back to the state it had before collect flipped it.
        renderCollected(!hasCollected);
    }

    @Override
    public void renderStandards(boolean cartMode, Product product) {
        if (cartMode) {
            // Cart mode is for tv_add_cart, whose addToCart requests the standards with true.
            window.switchToAddToCartMode();
            // Aims the add-to-cart animation at the cart icon in the nav bar.
            window.setDestinationLocation(nav.getRightIconLocation());
        } else {
            // Buy mode is for tv_buy, whose buy requests the standards with false.
            window.switchToBuyMode();
        }
        // The product arrives with its standards filled in, and it is set after the mode switch.
        window.setData(product);
        window.showAtBottom(nav);
    }

    @Override
    public void addToCartSuccess() {
        showToast(R.string.pd_cart_ok);
    }

    /**
     * Nothing to do when loading completes or all pages have loaded; both are part of the view
     * interface.
     */
    @Override
    public void onLoadingCompleted() {
    }

    @Override
    public void onAllPageLoaded() {
    }

    @Override
    protected void onDestroy() {
        // Takes the web view out of its parent before destroy, as the video detail does.
        if (web != null) {
            // detach runs first, then the view leaves its parent, and only then is it destroyed.
            web.detach();
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            // With the field null, a later pass through onDestroy skips this block.
            web = null;
        }
        // The web view is torn down before the base class finishes destroying the activity.
        super.onDestroy();
    }
}
