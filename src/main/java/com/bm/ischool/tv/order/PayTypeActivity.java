/*
 * Lets the user pick one of two payment options for an order, hands the payment to PayDispatcher,
 * and routes onward according to where the payment started. init reads the total, origin and order
 * number from the extras written by getLaunchIntent. The zfb path reports through a PayDispatcher
 * callback that leads to paySuccess. The wx path saves the origin and video id and relies on a
 * WeChatPayEvent on RxBus to close the screen. Leaving without a recorded success goes through
 * payCancel.
 */
package com.bm.ischool.tv.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.constants.PayTypeFrom;
import com.bm.ischool.phone.order.DoneActivity;
import com.bm.ischool.tv.mine.PayRecordActivity;
import com.bm.ischool.util.PayDispatcher;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.rxbus.RxBus;

public class PayTypeActivity extends BaseActivity {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.cb_zfb)
    RadioButton cbZfb;
    @Bind(R.id.cb_wx)
    RadioButton cbWx;
    private String orderNum;
    private double total;
    private PayTypeFrom from;
    /**
     * Read by onFinish to decide whether leaving counts as a cancel.
     */
    private boolean paySuccess = false;

    /**
     * Stores no video id, so reading EXTRA_VIDEO_ID later yields the default 0.
     */
    public static Intent getLaunchIntent(Context context, double TotalPrice, String OrderNum, PayTypeFrom from) {
        Intent intent = new Intent(context, PayTypeActivity.class);
        intent.putExtra("EXTRA_TOTAL_PRICE", TotalPrice);
        intent.putExtra("EXTRA_FROM", from);
        intent.putExtra("EXTRA_ORDER_NUM", OrderNum);
        return intent;
    }

    public static Intent getLaunchIntent(Context context, double TotalPrice, String OrderNum, long videoId) {
        Intent intent = new Intent(context, PayTypeActivity.class);
        intent.putExtra("EXTRA_TOTAL_PRICE", TotalPrice);
        intent.putExtra("EXTRA_FROM", PayTypeFrom.VIDEO);
        intent.putExtra("EXTRA_VIDEO_ID", videoId);
        intent.putExtra("EXTRA_ORDER_NUM", OrderNum);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_type;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        total = getIntent().getDoubleExtra("EXTRA_TOTAL_PRICE", 0.0);
        from = (PayTypeFrom) getIntent().getSerializableExtra("EXTRA_FROM");
        orderNum = getIntent().getStringExtra("EXTRA_ORDER_NUM");
        nav.setTitle(R.string.pt);
        nav.setOnBackClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });

        // Any WeChatPayEvent closes the screen directly without running paySuccess;
        // bindToLifecycle ends the subscription with this activity's lifecycle.
        RxBus.getDefault().toObservable(Constant.WeChatPayEvent.class).compose(this.<Constant.WeChatPayEvent>bindToLifecycle()).subscribe(new RxBusSubscriber<Constant.WeChatPayEvent>() {
            @Override
            public void receive(Constant.WeChatPayEvent payEvent) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Selecting one button clears the other, so after either choose method runs exactly one button
     * is checked.
     */
    @OnClick({R.id.cb_zfb, R.id.ll_zfb})
    public void chooseZfb() {
        cbZfb.setChecked(true);
        cbWx.setChecked(false);
    }

    @OnClick({R.id.cb_wx, R.id.ll_wx})
    public void chooseWx() {
        cbZfb.setChecked(false);
        cbWx.setChecked(true);
    }

    /**
     * If neither button is checked, submit does nothing.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        if (cbZfb.isChecked()) {
            // Only onSuccess marks the payment done and routes onward; wait, cancel and fail each
            // show a toast and leave the screen open.
            PayDispatcher.pay(this, 1, total, orderNum, new PayDispatcher.Callback() {
                @Override
                public void onSuccess(int PayStyle) {
                    paySuccess = true;
                    paySuccess();
                }

                @Override
                public void onWait(int PayStyle) {
                    showToast("支付结果等待中");
                }

                @Override
                public void onCancel(int PayStyle) {
                    showToast("支付取消");
                }

                @Override
                public void onFail(int PayStyle) {
                    showToast("支付失败");
                }
            });
        }
        if (cbWx.isChecked()) {
            paySuccess = true;
            // Saves the origin as its enum ordinal, then the video id, which is 0 for intents
            // built by the first overload.
            PreferencesHelper.saveData(from.ordinal());
            PreferencesHelper.saveData(getIntent().getLongExtra("EXTRA_VIDEO_ID", 0));
            // With a null callback, the result reaches this screen only as the WeChatPayEvent
            // handled in init.
            PayDispatcher.pay(this, 2, total, orderNum, null);
        }
    }

    /**
     * Reached only from the zfb onSuccess callback; an origin with no case here still closes the
     * screen.
     */
    private void paySuccess() {
        switch (from) {
            case SCHOOL:
                startActivity(PayRecordActivity.getLaunchIntent(this));
                break;
            case STORE:
                startActivity(DoneActivity.getLaunchIntent(this));
                break;
            case ORDER:
                RxBus.getDefault().send(new Constant.PaySuccessEvent());
                break;
            case VIDEO:
                long id = getIntent().getLongExtra("EXTRA_VIDEO_ID", 0);
                RxBus.getDefault().send(id, "EVENT_VIDEO_PAY_SUCCESS");
                break;
        }
        finish();
    }

    /**
     * Only a STORE origin opens OrderActivity, with argument 0, before closing; other origins just
     * close.
     */
    private void payCancel() {
        switch (from) {
            case STORE:
                startActivity(OrderActivity.getLaunchIntent(this, 0));
                break;
        }
        finish();
    }

    /**
     * Both the nav back arrow and the system back key end here. For example, a STORE payment left
     * unpaid opens OrderActivity and then closes, while after the wx path has set paySuccess the
     * screen only closes.
     */
    public void onFinish() {
        if (!paySuccess) {
            payCancel();
        }
        this.finish();
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }
}
