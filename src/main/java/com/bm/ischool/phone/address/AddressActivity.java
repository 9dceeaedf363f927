/*
 * Lists the user's addresses in a ListView whose rows come from the presenter through
 * renderAddresses, showEmptyHint and hideEmptyHint. The manage flag read in init decides both the
 * title and whether each row shows its edit and delete links. In choose mode a row tap posts that
 * address on RxBus and closes the screen. A delete first goes through a confirmation dialog before
 * the presenter is asked, and the add link opens the edit screen with no address.
 */
package com.bm.ischool.phone.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.model.bean.Address;
import com.bm.ischool.presenter.AddressPresenter;
import com.bm.ischool.view.AddressView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

/**
 * The user's addresses in one of two modes. Manage mode (from Mine) edits and deletes them;
 * choose mode (from the order screen) hands the tapped address to the order screen and closes.
 */
public class AddressActivity extends BaseActivity<AddressView, AddressPresenter> implements AddressView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.lv_address)
    ListView lvAddress;
    @Bind(R.id.empty)
    TextView empty;

    /**
     * Built once in initAdapter; the presenter callbacks below replace or clear its rows.
     */
    private QuickAdapter<Address> adapter;
    /**
     * Read from the launch extra in init, then read again on every row bind and every row tap, so
     * it has to be set before the adapter is created.
     */
    private boolean manage;

    /**
     * manage is true for editing and deleting, false for choosing an address for an order.
     */
    public static Intent getLaunchIntent(Context context, boolean manage) {
        return new Intent(context, AddressActivity.class).putExtra("EXTRA_MANAGE", manage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A launch without the extra falls back to manage mode.
        manage = getIntent().getBooleanExtra("EXTRA_MANAGE", true);
        nav.setTitle(manage ? R.string.adr : R.string.adr_choose);
        initAdapter();
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    private void initAdapter() {
        adapter = new QuickAdapter<Address>(this, R.layout.i_address) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Address item, int position) {
                // The full address is province, city, area and street joined with no separator,
                // and the default tag shows only on the default address.
                helper.setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_phone, item.phone)
                        .setText(R.id.tv_address, item.province + item.city + item.area + item.address)
                        .setVisible(R.id.tv_default, item.isDefault())
                        .setVisible(R.id.tv_edit, manage)
                        .setVisible(R.id.tv_delete, manage)
                        .setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(EditAddressActivity.getLaunchIntent(v.getContext(), item));
                            }
                        })
                        .setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDelete(item);
                            }
                        });
            }
        };
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In manage mode a row tap does nothing; only the edit and delete links act.
                if (!manage) {
                    // SubmitOrderPresenter listens under this exact tag.
                    RxBus.getDefault().send(adapter.getItem(position), "EVENT_ADDRESS_CHOSEN");
                    // Closing right after sending returns the user to the screen that asked for an
                    // address.
                    finish();
                }
            }
        });
    }

    private void confirmDelete(final Address address) {
        new MaterialDialog.Builder(this)
                .title(R.string.hint)
                .content(R.string.adr_delete_hint)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the address id reaches the presenter, and only after the user
                        // confirms; cancelling the dialog leaves the address in place.
                        presenter.delete(address.id);
                    }
                })
                .show();
    }

    @OnClick(R.id.tv_add)
    public void add() {
        startActivity(EditAddressActivity.getLaunchIntent(this));
    }

    @Override
    public void renderAddresses(List<Address> addresses) {
        // replaceAll swaps in the whole new list instead of appending to the old rows.
        adapter.replaceAll(addresses);
    }

    @Override
    public void showEmptyHint() {
        // The adapter is emptied as well, so rows from an earlier load do not remain under the
        // empty hint.
        adapter.clear();
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
    }
}
