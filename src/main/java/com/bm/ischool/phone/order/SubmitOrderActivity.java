/*
 * Shows the cart items handed over in the intent, the delivery address and the price breakdown,
 * and turns them into an order through SubmitOrderPresenter. The list adapter reads straight from
 * the intent, and tapping a row opens that product's detail. The SubmitOrderView methods render
 * the prices, the address or its absence, and submitSuccess. On success this screen is replaced by
 * PayTypeActivity for a STORE payment, while the address views lead to address picking or
 * creation.
 */
package com.bm.ischool.phone.order;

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
import com.bm.ischool.phone.address.AddressActivity;
import com.bm.ischool.phone.address.EditAddressActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.presenter.SubmitOrderPresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.SubmitOrderView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderActivity extends BaseActivity<SubmitOrderView, SubmitOrderPresenter>
        implements SubmitOrderView {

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
     * The list is cast to Serializable for the extra, so callers must pass a serializable List
     * implementation such as ArrayList, or the cast fails.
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
        // Each row shows the name, "x" plus the count (count 3 becomes "x3"), the price and
        // standard through their format strings, and the icon after ImageUrl.convert.
        final QuickAdapter adapter = new QuickAdapter<CartItem>(this, R.layout.i_submit_order, getCartItems()) {
            @Override
            protected void convert(BaseAdapterHelper helper, CartItem item, int position) {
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
                // Looks up the tapped row's CartItem through the adapter and opens its product
                // detail by productId.
                CartItem item = (CartItem) parent.getAdapter().getItem(position);
                startActivity(ProductDetailActivity.getLaunchIntent(view.getContext(), item.productId));
            }
        });
    }

    @Override
    public List<CartItem> getCartItems() {
        // Unchecked cast of the extra; returns null if the activity was started without
        // EXTRA_CART_ITEMS.
        return (List<CartItem>) getIntent().getSerializableExtra("EXTRA_CART_ITEMS");
    }

    @OnClick(R.id.tv_checkout)
    public void submit() {
        presenter.submit();
    }

    @Override
    public void renderPrices(double product, double freight, double total) {
        // Each amount goes through its own string resource; the total uses the same rmb_yuan
        // format as the item prices in the list.
        tvTotal.setText(String.format(getString(R.string.rmb_yuan), total));
        tvProductPrice.setText(String.format(getString(R.string.so_product_price), product));
        tvFreightPrice.setText(String.format(getString(R.string.so_freight), freight));
    }

    @Override
    public void renderAddress(Address address) {
        // Only one of the detail block and the empty hint is visible at a time; renderEmptyAddress
        // flips the same pair back.
        llAddressDetail.setVisibility(View.VISIBLE);
        tvEmptyAddress.setVisibility(View.GONE);
        tvName.setText(address.name);
        tvPhone.setText(address.phone);
        // The parts are joined without separators, in the order province, city, area, street
        // address.
        tvAdd.setText(address.province + address.city + address.area + address.address);
    }

    @Override
    public void renderEmptyAddress() {
        llAddressDetail.setVisibility(View.GONE);
        tvEmptyAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitSuccess(double total, String orderNum) {
        // Calling finish() removes this screen, so backing out of PayTypeActivity does not return
        // to the submitted order; for STORE, PayTypeActivity's cancel route opens OrderActivity
        // instead.
        startActivity(PayTypeActivity.getLaunchIntent(this, total, orderNum, PayTypeFrom.STORE));
        finish();
    }

    @OnClick(R.id.tv_empty_address)
    public void addAddress() {
        // Opens the address editor so an address can be created while none is shown.
        startActivity(EditAddressActivity.getLaunchIntent(this));
    }

    @OnClick(R.id.ll_address_detail)
    public void chooseAddress() {
        startActivity(AddressActivity.getLaunchIntent(this, false));
    }

}
