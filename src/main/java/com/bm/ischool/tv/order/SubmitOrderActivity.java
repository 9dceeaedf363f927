/*
 * Shows the cart items chosen for checkout together with a delivery address and a price breakdown,
 * and turns them into an order. The item list comes from an intent extra and is rendered directly.
 * SubmitOrderPresenter drives the rest through the SubmitOrderView callbacks: renderPrices and
 * renderAddress or renderEmptyAddress fill the totals and header, and submitSuccess moves on to
 * payment. Checkout only delegates to the presenter, while the address views open address screens.
 */
package com.bm.ischool.tv.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.constants.PayTypeFrom;
import com.bm.ischool.model.bean.Address;
import com.bm.ischool.model.bean.CartItem;
import com.bm.ischool.presenter.SubmitOrderPresenter;
import com.bm.ischool.phone.address.AddressActivity;
import com.bm.ischool.phone.address.EditAddressActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.SubmitOrderView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderActivity extends BaseActivity<SubmitOrderView, SubmitOrderPresenter> implements SubmitOrderView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.ll_address_detail)
    LinearLayout llAddressDetail;
    @Bind(R.id.lv_items)
    ListView lvItems;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_empty_address)
    TextView tvEmptyAddress;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_freight_price)
    TextView tvFreightPrice;


    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * Serializable, such as ArrayList, or the cast throws.
     */
    public static Intent getLaunchIntent(Context context, List<CartItem> items) {
        return new Intent(context, SubmitOrderActivity.class)
                .putExtra("EXTRA_CART_ITEMS", (Serializable) items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_submit_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.so);

        initList();
    }

    @Override
    protected SubmitOrderPresenter createPresenter() {
        return new SubmitOrderPresenter();
    }

    private void initList() {
        QuickAdapter<CartItem> adapter = new QuickAdapter<CartItem>(this, R.layout.i_submit_order, getCartItems()) {

            @Override
            protected void convert(BaseAdapterHelper helper, CartItem item, int position) {
                // The count gets an x prefix, so 3 becomes "x3". Price and standard go through
                // format strings from resources, and rmb_yuan is also the format used for the
                // total in renderPrices.
                helper.setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_count, "x" + item.count)
                        .setText(R.id.tv_price, String.format(context.getString(R.string.rmb_yuan), item.price))
                        .setText(R.id.tv_standard, String.format(context.getString(R.string.cart_standard), item.standard))
                        .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.icon));
            }
        };
        lvItems.setAdapter(adapter);
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item back from the adapter by position rather than from the intent
                // list, then opens its product page by productId.
                CartItem item = (CartItem) parent.getAdapter().getItem(position);
                startActivity(ProductDetailActivity.getLaunchIntent(view.getContext(), item.productId));
            }
        });
    }

    @Override
    public List<CartItem> getCartItems() {
        return (List<CartItem>) getIntent().getSerializableExtra("EXTRA_CART_ITEMS");
    }

    @Override
    public void renderPrices(double productPrice, double freightPrice, double totalPrice) {
        tvTotal.setText(String.format(getString(R.string.rmb_yuan), totalPrice));
        tvProductPrice.setText(String.format(getString(R.string.so_product_price), productPrice));
        tvFreightPrice.setText(String.format(getString(R.string.so_freight), freightPrice));
    }

    @Override
    public void renderAddress(Address address) {
        llAddressDetail.setVisibility(View.VISIBLE);
        tvEmptyAddress.setVisibility(View.GONE);
        tvName.setText(address.name);
        tvPhone.setText(address.phone);
        tvAdd.setText(address.province + address.city + address.area + address.address);
    }

    @Override
    public void renderEmptyAddress() {
        llAddressDetail.setVisibility(View.GONE);
        tvEmptyAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitSuccess(double total, String orderNum) {
        startActivity(PayTypeActivity.getLaunchIntent(this, total, orderNum, PayTypeFrom.STORE));
        finish();
    }

    @OnClick(R.id.tv_checkout)
    public void submit() {
        presenter.submit();
    }

    @OnClick(R.id.tv_empty_address)
    public void addAddress() {
        startActivity(EditAddressActivity.getLaunchIntent(this));
    }

    @OnClick(R.id.ll_address_detail)
    public void chooseAddress() {
        startActivity(AddressActivity.getLaunchIntent(this, false));
    }
}
