/*
 * Lets the user pick one of two payment methods for an order and hands the amount and order number
 * to PayDispatcher. A caller builds the intent with getLaunchIntent, and init reads the total,
 * origin and order number back. The two choose methods keep the radio buttons mutually exclusive.
 * submit dispatches the payment; on a reported success, paySuccess routes by origin to a follow-up
 * screen or an RxBus event, while leaving without success goes through payCancel. The paySuccess
 * flag is shared by submit, the callback and onFinish.
 */
package com.bm.ischool.phone.order;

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
import com.bm.ischool.phone.mine.PayRecordActivity;
import com.bm.ischool.util.PayDispatcher;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.rxbus.RxBus;

public class PayTypeActivity extends BaseActivity {

    /**
     * Origin of the payment; it decides where paySuccess and payCancel send the user.
     */
    private PayTypeFrom from;
    private double total;
    private String orderNum;
    /**
     * Set once a payment is treated as done; onFinish checks it to choose between a plain finish
     * and the cancel route.
     */
    private boolean paySuccess = false;

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.cb_zfb)
    RadioButton cbZfb;
    @Bind(R.id.cb_wx)
    RadioButton cbWx;

    /**
     * Puts no EXTRA_VIDEO_ID, so code that reads that extra from an intent built here gets the
     * default 0.
     */
    public static Intent getLaunchIntent(Context context, double total, String OrderNum, PayTypeFrom from) {
        return new Intent(context, PayTypeActivity.class)
                .putExtra("EXTRA_TOTAL_PRICE", total)
                .putExtra("EXTRA_FROM", from)
                .putExtra("EXTRA_ORDER_NUM", OrderNum);
    }

    /**
     * Fixes the origin to VIDEO and adds the video id that paySuccess later sends on RxBus.
     */
    public static Intent getLaunchIntent(Context context, double total, String OrderNum, long videoId) {
        return new Intent(context, PayTypeActivity.class)
                .putExtra("EXTRA_TOTAL_PRICE", total)
                .putExtra("EXTRA_FROM", PayTypeFrom.VIDEO)
                .putExtra("EXTRA_VIDEO_ID", videoId)
                .putExtra("EXTRA_ORDER_NUM", OrderNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_type;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing.
        total = getIntent().getDoubleExtra("EXTRA_TOTAL_PRICE", 0);
        from = (PayTypeFrom) getIntent().getSerializableExtra("EXTRA_FROM");
        orderNum = getIntent().getStringExtra("EXTRA_ORDER_NUM");
        nav.setTitle(R.string.pt);
        nav.setOnBackClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });

        // Closes this screen whenever a Constant.WeChatPayEvent is posted on RxBus;
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        RxBus.getDefault().toObservable(Constant.WeChatPayEvent.class)
                .compose(this.<Constant.WeChatPayEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<Constant.WeChatPayEvent>() {
                    @Override
                    public void receive(Constant.WeChatPayEvent data) {
                        finish();
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.ll_zfb, R.id.cb_zfb})
    public void chooseZfb() {
        cbZfb.setChecked(true);
        cbWx.setChecked(false);
    }

    @OnClick({R.id.ll_wx, R.id.cb_wx})
    public void chooseWx() {
        cbZfb.setChecked(false);
        cbWx.setChecked(true);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // chooseZfb and chooseWx keep the two buttons exclusive, so at most one branch runs; if
        // neither is checked, nothing happens.
        if (cbZfb.isChecked()) {
            // Code 1 is passed for the cbZfb choice. Only success changes state; the other
            // outcomes just show a toast and leave the screen open.
            PayDispatcher.pay(this, 1, total, orderNum, new PayDispatcher.Callback() {
                @Override
                public void onSuccess(int payType) {
                    paySuccess = true;
                    paySuccess();
                }

                @Override
                public void onWait(int payType) {
                    showToast("支付结果等待中");
                }

                @Override
                public void onCancel(int payType) {
                    showToast("支付取消");
                }

                @Override
                public void onFail(int payType) {
                    showToast("支付失败");
                }
            });
        }
        if (cbWx.isChecked()) {
            // This branch passes no callback, so paySuccess() is never reached from here. The
            // origin ordinal and the video id (0 if absent) are stored through PreferencesHelper
            // before dispatch. The flag is set first so that onFinish skips the cancel route.
            paySuccess = true;
            PreferencesHelper.saveData(from.ordinal());
            PreferencesHelper.saveData(getIntent().getLongExtra("EXTRA_VIDEO_ID", 0));

            PayDispatcher.pay(this, 2, total, orderNum, null);
        }
    }

    private void paySuccess() {
        switch (from) {
            case SCHOOL:
                startActivity(PayRecordActivity.getLaunchIntent(this));
                break;
            case STORE:
                startActivity(DoneActivity.getLaunchIntent(this));
                break;
            case ORDER:
                //pay success event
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
     * Only STORE has a cancel route: it opens OrderActivity with argument 0, and other origins
     * just close.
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
     * Shared by the nav back button and the system back key, so both take the same cancel path
     * when no payment succeeded.
     */
    public void onFinish() {
        if (!paySuccess) {
            payCancel();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }


}
