/*
 * Collects a free-text return request for one order and hands it to ReturnPresenter. The order
 * arrives as a Serializable intent extra and is handed out through getOrderItem. submit passes the
 * entered text to presenter.advice, and the presenter reports back through success, which closes
 * the screen, or renderError, which shows a toast.
 */
package com.bm.ischool.tv.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.Order;
import com.bm.ischool.presenter.ReturnPresenter;
import com.bm.ischool.view.ReturnView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;

public class ReturnActivity extends BaseActivity<ReturnView, ReturnPresenter> implements ReturnView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_advice)
    EditText etAdvice;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    public static Intent getLaunchIntent(Context context, Order order) {
        return new Intent(context, ReturnActivity.class)
                .putExtra("EXTRA_ORDER_ITEM", order);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_return;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.rr);
        etAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because the text is trimmed, whitespace-only input such as "   " keeps the
                // button disabled; the enabled state before the first edit comes from the layout.
                String advice = s.toString().trim();
                btnSubmit.setEnabled(advice.length() > 0);
            }
        });
    }

    @Override
    protected ReturnPresenter createPresenter() {
        return new ReturnPresenter();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        presenter.advice(getText(etAdvice));
    }

    /**
     * Returns null when the launching intent carries no order.
     */
    @Override
    public Order getOrderItem() {
        return (Order) getIntent().getSerializableExtra("EXTRA_ORDER_ITEM");
    }

    @Override
    public void renderError() {
        showToast(R.string.rr_err);
    }

    @Override
    public void success() {
        finish();
    }
}
