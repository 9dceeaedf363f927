/*
 * Checks the order rules through the app's order list against the in-process server. It checks
 * three things: each status's label and its visible row buttons, the return reason's length, and
 * the evaluation's score and text checks. Orders are created for a fresh student with the
 * OrderJobsTest helpers before the list opens. The server's rows are then read back to see what
 * was or was not sent.
 */
package com.bm.ischool;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.bm.ischool.OrderJobsTest.newStudent;
import static com.bm.ischool.OrderJobsTest.openOrders;
import static com.bm.ischool.OrderJobsTest.order;
import static com.bm.ischool.OrderJobsTest.rowOf;
import static com.bm.ischool.OrderJobsTest.state;
import static com.bm.ischool.OrderJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The order rules the order jobs rest on: which actions each state offers, the return reason's
 * length, and the evaluation's score and text.
 */
public class OrderRulesTest extends ServerTestCase {
    /**
     * The visible buttons are collected in this array's order, so every expected list in the table
     * below must follow the same order.
     */
    private static final int[] BUTTONS = {R.id.tv_pay, R.id.tv_cancel, R.id.tv_ask, R.id.tv_confirm, R.id.tv_delete, R.id.tv_evaluate};

    /** OrderStatus: each state's label and the row buttons it shows. */
    @Test
    public void rowsOfferTheActionsOfTheirState() {
        long user = newStudent();
        // Each entry holds the status code, the expected label and the expected visible buttons.
        Object[][] table = {
                {0, "待付款", Arrays.asList(R.id.tv_pay, R.id.tv_cancel)},
                {1, "待发货", Collections.singletonList(R.id.tv_ask)},
                {2, "待收货", Arrays.asList(R.id.tv_ask, R.id.tv_confirm)},
                {3, "待评价", Arrays.asList(R.id.tv_ask, R.id.tv_delete, R.id.tv_evaluate)},
                {4, "已评价", Collections.singletonList(R.id.tv_delete)},
                {5, "退货申请中", Collections.singletonList(R.id.tv_delete)},
                {10, "已取消", Collections.singletonList(R.id.tv_delete)},
        };
        List<JsonObject> orders = new ArrayList<>();
        // All seven orders belong to the same user, so one list screen shows them all.
        for (Object[] line : table) orders.add(order(user, (Integer) line[0]));
        Activity list = openOrders(R.id.ll_order);
        for (int i = 0; i < table.length; i++) {
            JsonObject o = orders.get(i);
            // Rows arrive after the list loads, so the main looper is idled until this order's row
            // exists.
            await(() -> rowOf(list, o) != null);
            View row = rowOf(list, o);
            assertEquals(table[i][1], text(row, R.id.tv_status));
            List<Integer> shown = new ArrayList<>();
            // Only VISIBLE counts as shown; GONE and INVISIBLE are both treated as hidden.
            for (int button : BUTTONS) if (row.findViewById(button).getVisibility() == View.VISIBLE) shown.add(button);
            // The message names the state, so a failure shows which status was wrong.
            assertEquals("state " + table[i][0], table[i][2], shown);
        }
    }

    /** Return reason 1–200 characters: blank cannot be submitted, and a longer text is cut to 200, which are sent. */
    @Test
    public void returnReasonIsOneTo200Characters() {
        JsonObject unsent = order(newStudent(), 1);
        Activity list = openOrders(R.id.ll_order);
        // The ask button on a status-1 order raises a dialog whose confirmation leads to the
        // reason screen.
        tap(list, unsent, R.id.tv_ask);
        confirm();
        Activity reason = follow(list);
        // Whitespace alone counts as blank, so three spaces leave submit disabled.
        type(reason, R.id.et_advice, "   ");
        assertFalse(reason.findViewById(R.id.btn_submit).isEnabled());

        // The text is 201 characters, one over the limit, and the server is expected to receive
        // 200, so the excess is cut before sending.
        char[] text = new char[201];
        Arrays.fill(text, '长');
        type(reason, R.id.et_advice, new String(text));
        assertTrue(reason.findViewById(R.id.btn_submit).isEnabled());
        click(reason, R.id.btn_submit);
        // Status 5 is the return-requested state in the table above.
        await(() -> state(unsent) == 5);
        assertEquals(200, unsent.get("reason").getAsString().length());
    }

    /** EvaluatePresenter: without a score, then without text, the evaluation is refused with its hint and not sent. */
    @Test
    public void evaluationNeedsAScoreThenText() {
        JsonObject received = order(newStudent(), 3);
        Activity list = openOrders(R.id.ll_order);
        tap(list, received, R.id.tv_evaluate);
        Activity evaluate = follow(list);
        // The comment count is taken first so that the later check can prove nothing was added.
        int comments = server.rows("comments").size();
        type(evaluate, R.id.et_comment, "不错");
        click(evaluate, R.id.w_nav_right_text);
        assertEquals("请为商品评分", ShadowToast.getTextOfLatestToast());

        ((RatingBar) evaluate.findViewById(R.id.shop_rating)).setRating(3);
        type(evaluate, R.id.et_comment, "");
        click(evaluate, R.id.w_nav_right_text);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertFalse(evaluate.isFinishing());
        assertEquals(comments, server.rows("comments").size());
        assertEquals(3, state(received));
    }
}
