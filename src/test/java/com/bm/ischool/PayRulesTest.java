package com.bm.ischool;

import android.app.Activity;

import com.bm.ischool.constants.PayTypeFrom;
import com.bm.ischool.tv.mine.PayRecordActivity;
import com.bm.ischool.tv.order.PayTypeActivity;
import com.bm.ischool.wxapi.WXPayEntryActivity;
import com.corelibs.utils.PreferencesHelper;
import com.pay.billing.Billing;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PayRulesTest extends ServerTestCase {

    /** WeChat Pay: a paid answer comes back through the WeChat result screen, which routes by origin and closes the pay screen. */
    @Test
    public void weChatPaidAnswerRoutesByOrigin() {
        login("13800000003", false);
        // Billing answers paid for this test only, because closeScreens sets it back to unpaid
        // after each test.
        PreferencesHelper.saveData("KEY_TV", true);
        Billing.setPaid(true);
        PayTypeActivity pay = start(PayTypeActivity.class, PayTypeActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), 1500, "T0001", PayTypeFrom.SCHOOL));
        click(pay, R.id.ll_wx);
        click(pay, R.id.btn_submit);
        Activity result = follow(pay);
        // The paid answer arrives through the WeChat result screen, not on the pay screen itself.
        assertTrue(result instanceof WXPayEntryActivity);
        assertTrue(pay.isFinishing() && result.isFinishing());
        // SCHOOL origin routes on to the pay records.
        assertEquals(PayRecordActivity.class, follow(result).getClass());
    }

    /** WeChat Pay: an unpaid answer opens nothing, tells the user and closes the pay screen. */
    @Test
    public void weChatUnpaidAnswerOpensNothing() {
        // Billing is never set to paid here, so it keeps the unpaid answer closeScreens left
        // behind.
        PayTypeActivity pay = start(PayTypeActivity.class, PayTypeActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), 20, "T0002", PayTypeFrom.STORE));
        click(pay, R.id.ll_wx);
        click(pay, R.id.btn_submit);
        Activity result = follow(pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        // An unpaid answer makes the result screen ask for no further screen.
        assertNull(next(result));
    }
}
