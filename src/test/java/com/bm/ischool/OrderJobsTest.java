package com.bm.ischool;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RatingBar;

import com.bm.ischool.constants.PayTypeFrom;
import com.bm.ischool.model.bean.OrderItem;
import com.bm.ischool.tv.order.PayTypeActivity;
import com.google.gson.JsonObject;
import com.pay.billing.Billing;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders (jobs 17, 18) from the tv Mine tab: the list's status tabs, its row buttons and the
 * detail.
 */
public class OrderJobsTest extends ServerTestCase {
    /**
     * Static so numbers stay unique across the instances JUnit makes per test. The 13953 prefix
     * keeps them apart from the other classes.
     */
    private static int accounts;

    /** Job 17: Mine → 待收货 lists the orders awaiting receipt; the 待付款 tab then the unpaid ones. */
    @Test
    public void listsOrdersOfTheChosenStatusTab() {
        login("13800000003", false);
        Activity orders = openOrders(R.id.tv_order3);
        // The list loads asynchronously. A known order number showing up means the tab's rows have
        // arrived.
        await(() -> rowWith(orders, "201703030900000003") != null);
        assertStatuses(orders, "待收货");

        ((ViewGroup) orders.findViewById(R.id.menu)).getChildAt(1).performClick();
        await(() -> rowWith(orders, "201703010900000001") != null);
        assertStatuses(orders, "待付款");
    }

    /** Job 17: cancel, confirm receipt and delete from the row buttons change the order on the server. */
    @Test
    public void rowButtonsCancelConfirmAndDelete() {
        long user = newStudent();
        // States as these tests use them: 0 unpaid, 1 not sent, 2 sent, 3 received, 4 reviewed, 5
        // return asked, 10 cancelled.
        JsonObject unpaid = order(user, 0), sent = order(user, 2), cancelled = order(user, 10);
        Activity orders = openOrders(R.id.ll_order);

        tap(orders, unpaid, R.id.tv_cancel);
        confirm();
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Read from the server's row under its lock, the same lock order() writes under.
        assertEquals(10, state(unpaid));

        tap(orders, sent, R.id.tv_confirm);
        confirm();
        await(() -> state(sent) == 3);

        tap(orders, cancelled, R.id.tv_delete);
        confirm();
        await(() -> rowOf(orders, cancelled) == null);
        // Deleting sets deleted to 1, and the row leaves the list.
        assertEquals(1, cancelled.get("deleted").getAsInt());
    }

    /** Job 17: 申请退货 on a row opens the reason screen, whose reason the server then holds. */
    @Test
    public void asksForAReturnFromTheRow() {
        JsonObject unsent = order(newStudent(), 1);
        Activity orders = openOrders(R.id.ll_order);
        tap(orders, unsent, R.id.tv_ask);
        // The return first asks for confirmation; the reason screen opens only after it.
        confirm();
        Activity reason = follow(orders);
        type(reason, R.id.et_advice, "尺码不合适");
        click(reason, R.id.btn_submit);
        await(() -> state(unsent) == 5);
        assertEquals("尺码不合适", unsent.get("reason").getAsString());
        // The toast may come after the state change, so it is awaited on its own.
        await(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 17: 评价 on a row to review sends the score and text; the order turns reviewed. */
    @Test
    public void evaluatesFromTheRow() {
        JsonObject received = order(newStudent(), 3);
        Activity orders = openOrders(R.id.ll_order);
        tap(orders, received, R.id.tv_evaluate);
        Activity evaluate = follow(orders);
        ((RatingBar) evaluate.findViewById(R.id.shop_rating)).setRating(4);
        type(evaluate, R.id.et_comment, "质量很好");
        click(evaluate, R.id.w_nav_right_text);
        await(evaluate::isFinishing);
        assertEquals(4, state(received));
        List<JsonObject> comments = server.rows("comments");
        // The last comment row is the newest, the one this review just added.
        JsonObject comment = comments.get(comments.size() - 1);
        assertEquals("质量很好", comment.get("content").getAsString());
        assertEquals(4, comment.get("grade").getAsInt());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 17: 去付款 opens the pay screen for the order; a paid answer reloads the list and says so. */
    @Test
    public void paysFromTheRow() {
        JsonObject unpaid = order(newStudent(), 0);
        Activity orders = openOrders(R.id.ll_order);
        tap(orders, unpaid, R.id.tv_pay);
        PayTypeActivity pay = (PayTypeActivity) follow(orders);
        assertEquals(unpaid.get("ordersnum").getAsString(), pay.getIntent().getStringExtra("EXTRA_ORDER_NUM"));
        // Doubles compare within 0.001.
        assertEquals(unpaid.get("price").getAsDouble(), pay.getIntent().getDoubleExtra("EXTRA_TOTAL_PRICE", 0), 0.001);
        assertEquals(PayTypeFrom.ORDER, pay.getIntent().getSerializableExtra("EXTRA_FROM"));

        // Both the billing result and the server's payment record are set before submitting, so
        // the app sees a paid order.
        Billing.setPaid(true);
        server.paid(unpaid.get("ordersnum").getAsString(), 1);
        click(pay, R.id.ll_zfb);
        click(pay, R.id.btn_submit);
        // Once paid, the list reloads and the order's row reads 待发货.
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()) && "待发货".equals(text(rowOf(orders, unpaid), R.id.tv_status)));
        assertTrue(pay.isFinishing());
    }

    /** Job 18: a row tap opens the order's detail: consignee, items with their state, total. */
    @Test
    public void rowTapOpensTheDetail() {
        JsonObject sent = order(newStudent(), 2);
        Activity orders = openOrders(R.id.ll_order);
        tap(orders, sent, R.id.parent);
        Activity detail = follow(orders);
        await(() -> text(detail, R.id.tv_consignee).length() > 0);
        assertEquals("张三", text(detail, R.id.tv_consignee));
        assertEquals("珞喻路2号", text(detail, R.id.tv_address));
        // The total text holds the price as Double.toString prints it.
        assertTrue(text(detail, R.id.tv_total).contains(String.valueOf(sent.get("price").getAsDouble())));
        View item = ((ViewGroup) detail.findViewById(R.id.ll_items)).getChildAt(0);
        assertEquals("待收货", text(item, R.id.tv_status));
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_confirm).getVisibility());
    }

    /** M-17: a return asked from the detail, with the list underneath, is sent once and shown in the detail. */
    @Test
    public void returnFromTheDetailIsSentOnce() {
        JsonObject unsent = order(newStudent(), 1);
        Activity orders = openOrders(R.id.ll_order);
        tap(orders, unsent, R.id.parent);
        Activity detail = follow(orders);
        ViewGroup items = (ViewGroup) detail.findViewById(R.id.ll_items);
        await(() -> items.getChildCount() > 0);
        items.getChildAt(0).findViewById(R.id.tv_ask).performClick();
        // Idling lets the confirm dialog show before it is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        Activity reason = follow(detail);
        type(reason, R.id.et_advice, "发错颜色");
        click(reason, R.id.btn_submit);
        // The detail updates its own item after the return is accepted.
        await(() -> "退货申请中".equals(text(items.getChildAt(0), R.id.tv_status)));

        detail.finish();
        ((ViewGroup) orders.findViewById(R.id.menu)).getChildAt(0).performClick();
        await(() -> "退货申请中".equals(text(rowOf(orders, unsent), R.id.tv_status)));
        assertTrue(ShadowToast.showedToast("申请成功"));
        // No 当前订单状态不可操作 toast means the return went out only once.
        assertFalse(ShadowToast.showedToast("当前订单状态不可操作"));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the tv main screen's Mine tab and taps the given order entry. */
    static Activity openOrders(int entry) {
        Activity main = openTab(R.string.tab_mine);
        click(main, entry);
        return follow(main);
    }

    /** Taps a button on the order's row once the list shows it. */
    static void tap(Activity orders, JsonObject order, int button) {
        await(() -> rowOf(orders, order) != null);
        View view = rowOf(orders, order).findViewById(button);
        // The button must be visible for the order's state. The test fails rather than clicking a
        // hidden one.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View rowOf(Activity orders, JsonObject order) {
        return rowWith(orders, order.get("ordersnum").getAsString());
    }

    /** The row the list shows for the order, scrolled into view; null while the list lacks it. */
    private static View rowWith(Activity orders, String number) {
        AbsListView list = list(orders, R.id.ptr_order);
        for (int i = 0; i < list.getCount(); i++) {
            // Every item of this list is an OrderItem; rows are matched by order number.
            if (number.equals(((OrderItem) list.getItemAtPosition(i)).order.orderNum)) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                // setSelection scrolls the row into the laid-out children. The child index is
                // relative to the first visible row: item 7 with row 5 first visible is child 2.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    private static void assertStatuses(Activity orders, String status) {
        AbsListView list = list(orders, R.id.ptr_order);
        // Only the rows currently laid out are checked, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) assertEquals(status, text(list.getChildAt(i), R.id.tv_status));
    }

    static int state(JsonObject order) {
        // Reads under the same lock order() writes the state under.
        synchronized (server) {
            return order.get("state").getAsInt();
        }
    }

    /** Registers a new student (a 13953 number unique to this class) and logs in through the app. */
    static long newStudent() {
        String mobile = String.format("13953%06d", ++accounts);
        long id = register(mobile);
        login(mobile, false);
        return id;
    }

    /** Places an order of one pen for the user and puts it in the given state, as the shop would. */
    static JsonObject order(long user, int state) {
        long id = call("orders/confirmOrders", "userinfoid=" + user + "&products=1,2,1&consignee=" + enc("张三")
                + "&mobile=13900000000&address=" + enc("珞喻路2号")).getAsJsonObject("orders").get("id").getAsLong();
        // The state is set on the server's row directly, without the app.
        for (JsonObject o : server.rows("orders")) if (o.get("id").getAsLong() == id) {
            synchronized (server) {
                o.addProperty("state", state);
            }
            return o;
        }
        // Reached only if the placed order's id is not among the server's rows.
        throw new AssertionError("no order " + id);
    }

    private static String enc(String s) {
        try {
            // UTF-8 is a charset every Java platform must support, so this catch never runs.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
