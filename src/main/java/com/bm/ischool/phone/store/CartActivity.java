/*
 * Shows cart items from the presenter in a list where each row can be ticked, deleted after
 * confirmation, or have its count changed through the presenter. Every change to the ticks or the
 * items runs renderTotal. It recomputes the total price, the checkout count and the select-all box
 * from the items' selected flags. Those flags on the CartItem objects are the one state shared by
 * the rows, select-all and checkout. A row tap opens the product detail page.
 */
package com.bm.ischool.phone.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.model.bean.CartItem;
import com.bm.ischool.phone.order.SubmitOrderActivity;
import com.bm.ischool.presenter.CartPresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.CartView;
import com.bm.ischool.widget.CartCounter;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.MoneyOperation;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart: items are ticked for checkout, their counts changed or deleted one by one. Checkout
 * hands the ticked items to the order screen.
 */
public class CartActivity extends BaseActivity<CartView, CartPresenter> implements CartView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.lv_cart)
    ListView lvCart;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.cb_all)
    CheckBox cbAll;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_checkout)
    TextView tvCheckout;

    /**
     * Holds the CartItem objects themselves. Ticking changes their selected field in place, and
     * renderTotal reads it back from here.
     */
    private QuickAdapter<CartItem> adapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, CartActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_cart;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.cart);
        initAdapter();
        // Runs before any items arrive, so the total starts at 0.0, the count at 0 and select-all
        // unticked.
        renderTotal();
    }

    @Override
    protected CartPresenter createPresenter() {
        return new CartPresenter();
    }

    private void initAdapter() {
        adapter = new QuickAdapter<CartItem>(this, R.layout.i_cart) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CartItem item, int position) {
                // price + "" gives the number's plain string before the format fills it in; for
                // example, 12.5 becomes "12.5".
                helper.setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_standard, String.format(context.getString(R.string.cart_standard), item.standard))
                        .setText(R.id.tv_price, String.format(context.getString(R.string.rmb_yuan), item.price + ""))
                        .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.icon))
                        .setChecked(R.id.cb_select, item.selected)
                        .setOnClickListener(R.id.cb_select, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The box has already toggled when this runs, so isChecked is the
                                // new state. The item takes it and the totals follow.
                                item.selected = ((CheckBox) v).isChecked();
                                renderTotal();
                            }
                        })
                        .setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDelete(item);
                            }
                        });
                CartCounter counter = helper.getView(R.id.counter);
                // The listener is cleared first so showing this row's count does not count as a
                // change.
                counter.setChangeListener(null);
                counter.setProductNum(item.count);
                counter.setChangeListener(new CartCounter.CartNumChangeListener() {
                    @Override
                    public void onCartNumChange(CartCounter counter, int num) {
                        // Each counter change goes to the presenter with the item and the new
                        // number; this screen does not change item.count or the total itself.
                        presenter.alterCount(item, num);
                    }
                });
            }
        };
        lvCart.setAdapter(adapter);
        lvCart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail page for the product id of the tapped row.
                startActivity(ProductDetailActivity.getLaunchIntent(view.getContext(), adapter.getItem(position).productId));
            }
        });
    }

    @Override
    public void renderCartItems(List<CartItem> items) {
        // The totals are recomputed from the selected flags of the new items.
        adapter.replaceAll(items);
        renderTotal();
    }

    /**
     * Sums price times count of the ticked items, and ticks "all" only when every item is.
     */
    private void renderTotal() {
        // The sums go through MoneyOperation. For example, ticked items at 2.5 x 2 and 3.0 x 1
        // give 5.0 + 3.0 = 8.0.
        double total = 0;
        List<CartItem> selected = getSelectedItems();
        for (CartItem item : selected) {
            total = MoneyOperation.add(total, MoneyOperation.mul(item.price, item.count));
        }
        tvTotal.setText(String.format(getString(R.string.cart_total), total + ""));
        // Shows the number of ticked rows, not the sum of their counts: two rows with counts 3 and
        // 1 show 2.
        tvCheckout.setText(String.format(getString(R.string.cart_checkout), selected.size()));
        // The count check keeps an empty cart unticked, since 0 == 0 alone would tick it.
        cbAll.setChecked(adapter.getCount() > 0 && selected.size() == adapter.getCount());
    }

    /**
     * Builds a new list in adapter order on each call; an empty cart yields an empty list.
     */
    private List<CartItem> getSelectedItems() {
        List<CartItem> selected = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected) selected.add(adapter.getItem(i));
        }
        return selected;
    }

    /**
     * Captures the row's item for the dialog. Only the positive button calls the presenter's
     * delete; cancel leaves the cart as it is.
     */
    private void confirmDelete(final CartItem item) {
        new MaterialDialog.Builder(this)
                .title(R.string.hint)
                .content(R.string.cart_delete_hint)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.delete(item);
                    }
                })
                .show();
    }

    @OnClick(R.id.cb_all)
    public void selectAll() {
        // Copies the box's already-toggled state to every item, so one tap either ticks all items
        // or clears all of them.
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).selected = cbAll.isChecked();
        }
        // The rows show the new ticks only after notifyDataSetChanged rebinds them; renderTotal
        // then reads the same flags.
        adapter.notifyDataSetChanged();
        renderTotal();
    }

    @OnClick(R.id.tv_checkout)
    public void checkout() {
        List<CartItem> selected = getSelectedItems();
        // An empty selection never reaches the order screen; a toast asks for a choice instead.
        if (selected.size() > 0) {
            // The order screen sends these cart ids, so ordered items leave the cart; the cart
            // reloads when it shows again.
            startActivity(SubmitOrderActivity.getLaunchIntent(this, selected));
        } else {
            showToast(R.string.cart_choose_err);
        }
    }

    @Override
    public void showEmptyHint() {
        // Clearing the adapter before renderTotal resets the total, the count and select-all to
        // zero instead of keeping the last figures.
        adapter.clear();
        renderTotal();
        empty.setVisibility(View.VISIBLE);
        lvCart.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyHint() {
        // Unlike showEmptyHint, this leaves the items alone; renderCartItems fills them.
        empty.setVisibility(View.GONE);
        lvCart.setVisibility(View.VISIBLE);
    }
}
