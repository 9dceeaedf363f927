package com.bm.ischool;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TabHost;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.phone.address.AddressActivity;
import com.bm.ischool.phone.address.EditAddressActivity;
import com.bm.ischool.phone.order.DoneActivity;
import com.bm.ischool.phone.order.PayTypeActivity;
import com.bm.ischool.phone.order.SubmitOrderActivity;
import com.bm.ischool.phone.store.CartActivity;
import com.bm.ischool.util.UserHelper;
import com.google.gson.JsonObject;
import com.pay.billing.Billing;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ordering from the cart (jobs 14 to 16): address, submit, pay and the done screen, and the order
 * totals and the address check they rest on.
 */
public class CheckoutJobsTest extends ServerTestCase {

    /**
     * Counts the shoppers this class registers, so each one gets its own mobile, cart and orders.
     */
    private static int accounts;

    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 14 and the order totals: the order shows items plus freight, takes an added or a chosen address, and the server holds it. */
    @Test
    public void submitOrderWithAddedAndChosenAddress() throws IOException {
        long user = shopper(true);
        SubmitOrderActivity submit = checkout();
        // Goods of 29.0 plus freight of 10.0 give the total of 39.0.
        assertEquals("商品金额：29.0元", text(submit, R.id.tv_product_price));
        assertEquals("运费：10.0元", text(submit, R.id.tv_freight_price));
        assertEquals("39.0元", text(submit, R.id.tv_total));

        click(submit, R.id.ll_address_detail);
        AddressActivity choose = (AddressActivity) follow(submit);
        ListView addresses = (ListView) choose.findViewById(R.id.lv_address);
        // Before anything is added, the list holds only the address that fillCart created.
        await(() -> addresses.getAdapter().getCount() == 1);
        click(choose, R.id.tv_add);
        EditAddressActivity edit = (EditAddressActivity) follow(choose);
        type(edit, R.id.et_name, "李四");
        type(edit, R.id.et_phone, "13900000001");
        type(edit, R.id.et_address, "珞喻路3号");
        click(edit, R.id.tv_area);
        // The area dialog opens three times in a row. Picking 0, 0 and 1 gives 湖北省武汉市武昌区. Idling
        // after each pick lets the next dialog open.
        for (int which : new int[]{0, 0, 1}) {
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.getListView().performItemClick(null, which, which);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("湖北省武汉市武昌区", text(edit, R.id.tv_area));
        click(edit, R.id.w_nav_right_text);
        await(edit::isFinishing);
        assertEquals("李四", text(submit, R.id.tv_name));

        // The address list stays open under the editor. Tapping its row 0, the original address,
        // replaces the one just added and closes the list.
        addresses.performItemClick(row(addresses, 0), 0, 0);
        assertTrue(choose.isFinishing());
        assertEquals("张三", text(submit, R.id.tv_name));
        assertEquals("湖北省武汉市洪山区珞喻路2号", text(submit, R.id.tv_add));

        click(submit, R.id.tv_checkout);
        await(submit::isFinishing);
        JsonObject order = orders(user).get(0);
        assertEquals("张三", order.get("consignee").getAsString());
        assertEquals("湖北省武汉市洪山区珞喻路2号", order.get("address").getAsString());
        assertEquals(2, order.getAsJsonArray("productlist").size());
        assertEquals(0, order.get("state").getAsInt());
        // A submitted order empties the cart but keeps both addresses.
        assertEquals(0, rows("carts", user).size());
        assertEquals(2, rows("addresses", user).size());
        // The pay screen must get the same order number the server stored.
        assertEquals(order.get("ordersnum").getAsString(), next(submit).getStringExtra("EXTRA_ORDER_NUM"));
    }

    /** Order rule: without an address the order is refused with a hint, and nothing reaches the server. */
    @Test
    public void orderWithoutAddressIsRefused() throws IOException {
        long user = shopper(false);
        SubmitOrderActivity submit = orderScreen();
        // The test waits for the empty-address view. Checking out before the address load ends
        // would test a different state.
        await(() -> submit.findViewById(R.id.tv_empty_address).getVisibility() == View.VISIBLE);
        click(submit, R.id.tv_checkout);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
        assertEquals(0, orders(user).size());
    }

    /** Job 15: billing that answers unpaid leaves the user on the pay screen with a failure hint; a paid answer opens the done screen. */
    @Test
    public void payUnpaidThenPaid() throws IOException {
        shopper(true);
        PayTypeActivity pay = submittedOrder();
        // Billing answers unpaid until setPaid(true), so this first press must fail.
        click(pay, R.id.btn_submit);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        Billing.setPaid(true);
        click(pay, R.id.btn_submit);
        // No wait here: the test expects a paid answer to finish the screen before click returns.
        assertTrue(pay.isFinishing());
        assertEquals(DoneActivity.class.getName(), next(pay).getComponent().getClassName());
    }

    /** Job 16, for a teacher: the done screen recommends the school products, a row's cart icon puts one in the cart, and 继续购物 shows the store tab. */
    @Test
    public void doneRecommendsAndAddsToCart() throws IOException {
        // The seed teacher is only logged in, not registered, so fillCart is used instead of
        // shopper.
        login("13800000002", true);
        long user = fillCart(true);
        // The main screen is opened first, so its tab host exists when 继续购物 switches tabs.
        Activity main = openTab(R.string.tab_main);
        PayTypeActivity pay = submittedOrder();
        Billing.setPaid(true);
        click(pay, R.id.btn_submit);
        DoneActivity done = (DoneActivity) follow(pay);
        AbsListView grid = list(done, R.id.ptr);
        await(() -> grid.getAdapter().getCount() == 2);
        assertTrue(texts(row(grid, 0)).contains("洪山实验小学夏季校服"));

        row(grid, 0).findViewById(R.id.iv_cart).performClick();
        // The cart icon opens a popup, and its ok button adds the product.
        await(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.ok).performClick();
        await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows("carts", user).size());
        assertEquals(3, rows("carts", user).get(0).get("productid").getAsLong());

        click(done, R.id.tv_store);
        assertEquals(main.getString(R.string.tab_store), ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
    }

    /** Registers a student of its own with two cart lines (and an address), and logs in. */
    private static long shopper(boolean withAddress) throws IOException {
        String mobile = String.format("13926%06d", ++accounts);
        register(mobile);
        login(mobile, false);
        return fillCart(withAddress);
    }

    /** Puts two lines (and an address) in the logged-in user's cart through the server's calls. */
    private static long fillCart(boolean withAddress) throws IOException {
        // Needs a logged-in user. The cart and address calls are made for that user's id.
        long user = UserHelper.getUserId();
        call("shopcar/add", "productid=2&specid=3&number=2&userinfoid=" + user);
        call("shopcar/add", "productid=1&specid=1&number=1&userinfoid=" + user);
        if (withAddress)
            call("address/addOrUpdate", "provincesid=1&citiesid=1&areasid=1&state=0&mobile=13900000000&userinfoid=" + user
                    + "&consignee=" + URLEncoder.encode("张三", "UTF-8") + "&address=" + URLEncoder.encode("珞喻路2号", "UTF-8"));
        return user;
    }

    /** Ticks the whole cart and checks out; returns the order screen. */
    private SubmitOrderActivity orderScreen() {
        CartActivity cart = start(CartActivity.class, CartActivity.getLaunchIntent(app));
        ListView list = (ListView) cart.findViewById(R.id.lv_cart);
        await(() -> list.getAdapter().getCount() == 2);
        // All lines must be ticked first, or checkout has nothing to order.
        click(cart, R.id.cb_all);
        click(cart, R.id.tv_checkout);
        return (SubmitOrderActivity) follow(cart);
    }

    /** The order screen of a checkout, once its address has loaded. */
    private SubmitOrderActivity checkout() {
        SubmitOrderActivity submit = orderScreen();
        // The test waits for both the address and the total, because they arrive separately.
        await(() -> text(submit, R.id.tv_name).equals("张三") && text(submit, R.id.tv_total).equals("39.0元"));
        return submit;
    }

    private PayTypeActivity submittedOrder() {
        SubmitOrderActivity submit = checkout();
        click(submit, R.id.tv_checkout);
        await(submit::isFinishing);
        return (PayTypeActivity) follow(submit);
    }

    private static List<JsonObject> rows(String table, long user) {
        List<JsonObject> mine = new ArrayList<>();
        // Rows are filtered by user, because tests share the server's tables.
        for (JsonObject row : server.rows(table)) if (row.get("userinfoid").getAsLong() == user) mine.add(row);
        return mine;
    }

    private static List<JsonObject> orders(long user) {
        return rows("orders", user);
    }
}
