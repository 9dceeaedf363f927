/*
 * Lets the user rate an ordered item for shop and service, add a comment and submit it through the
 * presenter. The order and item arrive as serializable extras from getLaunchIntent and are read
 * back through getOrder and getOrderItem whenever the presenter asks for them. On success the
 * screen returns RESULT_OK to its caller and closes.
 */
package com.bm.ischool.tv.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.Order;
import com.bm.ischool.model.bean.OrderItem;
import com.bm.ischool.presenter.EvaluatePresenter;
import com.bm.ischool.view.EvaluateView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.FlexibleRatingBar;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity<EvaluateView, EvaluatePresenter> implements EvaluateView {
    /**
     * Comment character budget for the counter, which shows this value minus the current length,
     * e.g. 500 − 120 = 380.
     */
    public static final int MAX_LENGTH = 500;

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.shop_rating)
    FlexibleRatingBar shopRating;
    @Bind(R.id.service_rating)
    FlexibleRatingBar serviceRating;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.tv_left)
    TextView tvLeft;

    /**
     * The item goes under the key "EXTRA_POSITION", the same key getOrderItem reads, so the two
     * must change together.
     */
    public static Intent getLaunchIntent(Context context, Order order, OrderItem item) {
        return new Intent(context, EvaluateActivity.class)
                .putExtra("EXTRA_ORDER", order)
                .putExtra("EXTRA_POSITION", item);
    }

    @Override protected int getLayoutId() {
        return R.layout.ac_evaluate;
    }

    @Override protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.ev);
        nav.showRightText(R.string.submit, new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The shop rating is cast to int, dropping any fraction (3.5 becomes 3), while the
                // service rating is passed through unchanged.
                presenter.evaluate((int)shopRating.getRating(), serviceRating.getRating(), getText(etComment));
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Recomputed on every edit from the full text length, so pasted or deleted text
            // updates the count at once.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                int left = MAX_LENGTH - s.length();
                tvLeft.setText(String.format(getString(R.string.ev_left), left));
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override public Order getOrder() {
        return (Order) getIntent().getSerializableExtra("EXTRA_ORDER");
    }


    @Override public OrderItem getOrderItem() {
        return (OrderItem) getIntent().getSerializableExtra("EXTRA_POSITION");
    }

    /**
     * RESULT_OK lets a caller that started this screen for a result know that the evaluation went
     * through.
     */
    @Override public void success() {
        showToast(R.string.ev_success);
        setResult(RESULT_OK);
        finish();
    }
}
