package com.bm.ischool.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bm.ischool.constants.Constant;
import com.bm.ischool.constants.PayTypeFrom;
import com.bm.ischool.phone.order.DoneActivity;
import com.bm.ischool.util.PayDispatcher;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

/**
 * The WeChat pay result screen, opened by WeChat Pay with its answer; it shows nothing itself. A
 * paid answer is routed by where the payment was started, as PayTypeActivity routes a paid Alipay
 * answer. Then WeChatPayEvent closes PayTypeActivity, and this screen closes.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a paid answer routes further; the other answers only toast.
        PayDispatcher.handleWeChatResult(getIntent(), new PayDispatcher.Callback() {
            @Override
            public void onSuccess(int payType) {
                paySuccess();
            }

            @Override
            public void onWait(int payType) {
                ToastMgr.show("支付结果等待中");
            }

            @Override
            public void onCancel(int payType) {
                ToastMgr.show("支付取消");
            }

            @Override
            public void onFail(int payType) {
                ToastMgr.show("支付失败");
            }
        });
        // Sent for every answer, paid or not, so PayTypeActivity closes in all cases.
        RxBus.getDefault().send(new Constant.WeChatPayEvent());
        // Finishes at once, so this screen never stays in the back stack.
        finish();
    }

    /**
     * PayTypeActivity saved the origin's ordinal and the video id before paying.
     */
    private void paySuccess() {
        // The saved int is read as an ordinal, so the order of PayTypeFrom's constants must match
        // what was saved.
        PayTypeFrom from = PayTypeFrom.values()[PreferencesHelper.getData(Integer.class)];
        switch (from) {
            case SCHOOL:
                // The pay record screen of the UI set in use, as UserHelper.login picks it.
                if (PreferencesHelper.getData("KEY_TV", Boolean.class)) {
                    startActivity(com.bm.ischool.tv.mine.PayRecordActivity.getLaunchIntent(this));
                } else {
                    startActivity(com.bm.ischool.phone.mine.PayRecordActivity.getLaunchIntent(this));
                }
                break;
            case STORE:
                startActivity(DoneActivity.getLaunchIntent(this));
                break;
            // ORDER opens nothing here; whoever listens for PaySuccessEvent handles it.
            case ORDER:
                RxBus.getDefault().send(new Constant.PaySuccessEvent());
                break;
            case VIDEO:
                // The id goes out under the tag EVENT_VIDEO_PAY_SUCCESS to its subscribers.
                long id = PreferencesHelper.getData(Long.class);
                RxBus.getDefault().send(id, "EVENT_VIDEO_PAY_SUCCESS");
                break;
        }
    }
}
