/*
 * Drives the store screens under Robolectric against the in-process server, checking both what the
 * screens show and which cart and collect rows the server holds afterwards. Tests that change
 * server rows register a fresh student through newStudent, so that user's rows start empty; the
 * others log in with a seed account. Most steps tap a view, start the screen the tap asked for
 * with follow, then await a condition on an adapter while the main looper runs. The standard
 * picker popup is fetched with standards and closed with confirm(PopupWindow), which also advances
 * the looper clock.
 */
package com.bm.ischool;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bm.ischool.phone.order.SubmitOrderActivity;
import com.bm.ischool.phone.store.CartActivity;
import com.bm.ischool.phone.store.CategoryActivity;
import com.bm.ischool.phone.store.CommentsActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.tv.store.SearchActivity;
import com.bm.ischool.util.UserHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store jobs (9 to 13): browse, search and list, categories, product detail and the cart, and
 * the search history and last-page rules they rest on.
 */
public class StoreJobsTest extends ServerTestCase {

    /**
     * This counter is static, so mobiles stay distinct across the tests of a run while the shared
     * static server keeps earlier registrations.
     */
    private static int accounts;

    /**
     * This application is used only to build launch intents for screens started directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 9: the store tab shows its ads and the city-zone then the school products, each section under its name. */
    @Test
    public void storeTabShowsAdsAndProductSections() {
        login("13800000003", false);
        Activity main = openTab(R.string.tab_store);
        ListView list = list(main, R.id.ptr);
        ViewPager ads = (ViewPager) ((ViewGroup) main.findViewById(R.id.v_ad)).getChildAt(0);
        // The list and the ad pager load separately, so the wait covers both.
        await(() -> list.getAdapter().getCount() == 5 && ads.getAdapter() != null);

        assertEquals(2, ads.getAdapter().getCount());
        // The row helper builds a fresh view from the adapter. Row 1 opens the city-zone section,
        // row 2 continues it with its header GONE, and row 3 opens the school section.
        View first = row(list, 1), school = row(list, 3);
        assertEquals(View.VISIBLE, first.findViewById(R.id.header).getVisibility());
        assertTrue(texts(first).contains("城市专区|"));
        assertTrue(texts(first).contains("武汉城市文创笔记本|"));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.header).getVisibility());
        assertTrue(texts(school).contains("学校产品|"));
        assertTrue(texts(school).contains("洪山实验小学夏季校服|"));

        school.findViewById(R.id.tv_more).performClick();
        // next consumes the latest request in order, so the second call sees the product-detail
        // intent: the more link carries position 1 and the content tap carries product 3.
        assertEquals(1, next(main).getIntExtra("EXTRA_POSITION", -1));
        school.findViewById(R.id.content).performClick();
        assertEquals(3, next(main).getLongExtra("EXTRA_PRODUCT_ID", 0));
    }

    /** Job 10: a search lists the matches of the chosen zone, and a row's cart icon adds the picked standard to the cart. */
    @Test
    public void searchSortsByZoneAndAddsToCartFromList() {
        long user = newStudent();
        Activity main = openTab(R.string.tab_store);
        click(main, R.id.w_nav_search);
        SearchActivity search = (SearchActivity) follow(main);
        // With the default zone, this key matches one product; the menu tap below switches zone,
        // where the same key matches a different single product.
        type(search, R.id.et_search, "笔");
        click(search, R.id.tv_search_below_nav);
        AbsListView grid = list(search, R.id.ptr_products);
        await(() -> grid.getAdapter().getCount() == 1);
        assertTrue(texts(row(grid, 0)).contains("武汉城市文创笔记本"));

        ((ViewGroup) search.findViewById(R.id.menu)).getChildAt(2).performClick();
        // The wait is on the row's text, because the count stays 1 before and after the switch.
        await(() -> texts(row(grid, 0)).contains("晨光中性笔12支"));
        assertEquals(1, grid.getAdapter().getCount());

        // The cart icon opens the standard popup. Its child 1, the second standard of product 1,
        // is expected on the server as specid 2.
        row(grid, 0).findViewById(R.id.iv_cart).performClick();
        PopupWindow window = standards();
        ((ViewGroup) window.getContentView().findViewById(R.id.standards)).getChildAt(1).performClick();
        confirm(window);
        // The add is asynchronous, so the wait is for the toast before the server row is read.
        await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cart(user, 1).get("specid").getAsLong());
    }

    /** Job 11: the store's category icon lists the types; a sub type opens the listing of that type only. */
    @Test
    public void categoryLeafListsItsProducts() {
        login("13800000003", false);
        Activity main = openTab(R.string.tab_store);
        click(main, R.id.w_nav_back);
        CategoryActivity categories = (CategoryActivity) follow(main);
        ListView top = (ListView) categories.findViewById(R.id.lv_category);
        AbsListView sub = (AbsListView) categories.findViewById(R.id.gv_category);
        // On opening, there are three top types and the sub types of the first one.
        await(() -> top.getAdapter().getCount() == 3 && sub.getAdapter().getCount() == 2);
        assertTrue(texts(row(top, 0)).contains("文具"));
        assertEquals("书写工具|", texts(row(sub, 0)));

        // Tapping the third top type swaps the sub grid to its single type; tapping the first
        // again restores two.
        row(top, 2).findViewById(R.id.tv_name).performClick();
        await(() -> sub.getAdapter().getCount() == 1 && texts(row(sub, 0)).equals("夏季校服|"));
        row(top, 0).findViewById(R.id.tv_name).performClick();
        await(() -> sub.getAdapter().getCount() == 2);
        // Tapping the second sub type opens a listing limited to that type.
        sub.performItemClick(row(sub, 1), 1, 0);
        Activity listing = follow(categories);
        AbsListView grid = list(listing, R.id.ptr_products);
        await(() -> grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(texts(row(grid, 0)).contains("武汉城市文创笔记本"));

        ((ViewGroup) listing.findViewById(R.id.menu)).getChildAt(2).performClick();
        await(() -> texts(row(grid, 0)).contains("学生作业本10本"));
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** Job 12: the detail shows the product and its latest comment, collects on the server, lists the comments, adds to the cart and buys at once. */
    @Test
    public void productDetailCollectsCommentsAddsAndBuys() {
        long user = newStudent();
        Activity main = openTab(R.string.tab_store);
        ListView list = list(main, R.id.ptr);
        await(() -> list.getAdapter().getCount() == 5);
        // Row 3's content is product 3, as the tab test shows.
        row(list, 3).findViewById(R.id.content).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) follow(main);
        await(() -> text(detail, R.id.tv_name).equals("洪山实验小学夏季校服"));
        assertEquals(2, ((ViewPager) ((ViewGroup) detail.findViewById(R.id.v_ad)).getChildAt(0)).getAdapter().getCount());
        assertEquals("商品评价(1)", text(detail, R.id.tv_comment_count));
        assertEquals("孩子穿着很合身", text(detail, R.id.tv_comment_content));

        // The collect tap has to reach the server, so the collects table is polled rather than the
        // label alone.
        click(detail, R.id.tv_collect);
        await(() -> collected(user, 3));
        assertEquals("已收藏", text(detail, R.id.tv_collect));

        click(detail, R.id.ll_comment);
        CommentsActivity comments = (CommentsActivity) follow(detail);
        AbsListView rows = list(comments, R.id.ptr);
        await(() -> rows.getAdapter().getCount() == 1);
        assertTrue(texts(row(rows, 0)).contains("孩子穿着很合身"));
        assertEquals("综合评分：5.0", text(comments, R.id.tv_rating));

        // Screens started earlier stay resumed, because start never pauses them, so the detail is
        // still driven after the comments screen opened.
        click(detail, R.id.tv_add_cart);
        PopupWindow window = standards();
        ((ViewGroup) window.getContentView().findViewById(R.id.standards)).getChildAt(2).performClick();
        confirm(window);
        await(() -> cart(user, 3) != null);
        assertEquals(7, cart(user, 3).get("specid").getAsLong());

        click(detail, R.id.tv_buy);
        window = standards();
        // One plus tap makes the count 2; the order that follows carries standard 5.
        window.getContentView().findViewById(R.id.w_plus).performClick();
        confirm(window);
        SubmitOrderActivity order = (SubmitOrderActivity) follow(detail);
        assertEquals(1, order.getCartItems().size());
        assertEquals(2, order.getCartItems().get(0).count);
        assertEquals(5, order.getCartItems().get(0).standardId);
    }

    /** Job 13: the cart lists the items; a count change and a deletion reach the server, and checkout hands the ticked items on. */
    @Test
    public void cartChangesCountDeletesAndChecksOut() {
        long user = newStudent();
        // The seed holds product 2 with spec 3 ×2 and product 1 with spec 1 ×1; the totals traced
        // below fix the prices.
        call("shopcar/add", "productid=2&specid=3&number=2&userinfoid=" + user);
        call("shopcar/add", "productid=1&specid=1&number=1&userinfoid=" + user);
        Activity main = openTab(R.string.tab_store);
        click(main, R.id.w_nav_right_icon);
        CartActivity cart = (CartActivity) follow(main);
        ListView list = (ListView) cart.findViewById(R.id.lv_cart);
        await(() -> list.getAdapter().getCount() == 2);
        click(cart, R.id.cb_all);
        assertEquals("合计：¥29.0", text(cart, R.id.tv_total));

        // Row order is not fixed, so the pen row is located by its text.
        int pens = texts(row(list, 0)).contains("晨光中性笔12支") ? 0 : 1;
        row(list, pens).findViewById(R.id.w_plus).performClick();
        // Raising product 1 by one moves the total from 29.0 to 41.0, so its unit price is 12.
        // That leaves 29 − 12 = 17 for two of product 2, which is 8.5 each.
        await(() -> "合计：¥41.0".equals(text(cart, R.id.tv_total)));
        assertEquals(2, cart(user, 1).get("number").getAsInt());

        // 1 − pens picks the other row, product 2; its delete needs the dialog confirmed.
        row(list, 1 - pens).findViewById(R.id.tv_delete).performClick();
        confirm();
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(null, cart(user, 2));

        // Only product 1 remains ticked after the delete, so checkout hands on one item.
        click(cart, R.id.tv_checkout);
        SubmitOrderActivity order = (SubmitOrderActivity) follow(cart);
        assertEquals(1, order.getCartItems().size());
        assertEquals(1, order.getCartItems().get(0).productId);
    }

    /** Cart rule: a count the server refuses (库存不足) is toasted, and the row shows the count the server keeps. */
    @Test
    public void refusedCountShowsTheHeldCount() {
        long user = newStudent();
        call("shopcar/add", "productid=5&specid=10&number=2&userinfoid=" + user);
        CartActivity cart = start(CartActivity.class, CartActivity.getLaunchIntent(app));
        ListView list = (ListView) cart.findViewById(R.id.lv_cart);
        // The on-screen child is used here, not an adapter-built row, because its shown count is
        // read back after the refusal.
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.w_plus).performClick();
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // The extra idle lets the row redraw after the toast before its count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(list.getChildAt(0), R.id.w_num));
        assertEquals(2, cart(user, 5).get("number").getAsInt());
    }

    /** Search history: an empty key is refused; keys come newest first without duplicates, and clearing empties the list. */
    @Test
    public void searchHistoryNewestFirstWithoutDuplicatesAndClears() {
        SearchActivity search = start(SearchActivity.class, SearchActivity.getLaunchIntent(app));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());
        click(search, R.id.tv_search_below_nav);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // Each search runs on a new screen. 笔 is searched twice, so the history holds two entries
        // with 笔 first.
        for (String key : new String[]{"笔", "本", "笔"}) {
            search = start(SearchActivity.class, SearchActivity.getLaunchIntent(app));
            type(search, R.id.et_search, key);
            click(search, R.id.tv_search_below_nav);
        }
        // The history is read on a screen opened after the searches.
        search = start(SearchActivity.class, SearchActivity.getLaunchIntent(app));
        ListView history = (ListView) search.findViewById(R.id.lv_history);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("笔", history.getAdapter().getItem(0));
        assertEquals("本", history.getAdapter().getItem(1));

        // Clearing asks for confirmation, hence confirm() before checking the empty view.
        click(search, R.id.tv_clear);
        confirm();
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, history.getVisibility());
    }

    /** Pagination: a page shorter than the page size is the last, so the listing keeps its rows instead of loading an empty page over them. */
    @Test
    public void shortPageIsTheLastPage() {
        // The listing gets argument 1. Its first page returns two rows, fewer than a page.
        SearchActivity listing = start(SearchActivity.class, SearchActivity.getLaunchIntent(app, 1));
        AbsListView grid = list(listing, R.id.ptr_products);
        await(() -> grid.getAdapter().getCount() == 2);
        // The looper keeps running for another 500 ms, so any further page load would land before
        // the count is checked again.
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, listing.findViewById(R.id.empty).getVisibility());
    }

    /** Registers a student of its own through the server's own calls and logs in with it; returns its id. */
    private static long newStudent() {
        // The first call gives 13925000001. The id is read from the logged-in user rather than
        // from register's return.
        String mobile = String.format("13925%06d", ++accounts);
        register(mobile);
        login(mobile, false);
        return UserHelper.getUserId();
    }

    /**
     * Returns the first cart row of that user and product, or null when there is none.
     */
    private static JsonObject cart(long user, long product) {
        for (JsonObject line : server.rows("carts"))
            if (line.get("userinfoid").getAsLong() == user && line.get("productid").getAsLong() == product) return line;
        return null;
    }

    private static boolean collected(long user, long product) {
        for (JsonObject c : server.rows("collects"))
            if (c.get("userinfoid").getAsLong() == user && c.get("productid").getAsLong() == product) return true;
        return false;
    }

    /**
     * The popup appears after a server reply, so the wait holds until it is showing.
     */
    private PopupWindow standards() {
        await(() -> popup() != null && popup().isShowing());
        return popup();
    }

    /** Taps OK in the standard window and lets the fly-to-cart animation run out. */
    private static void confirm(PopupWindow window) {
        window.getContentView().findViewById(R.id.ok).performClick();
        // idleFor advances the looper clock by one second, so delayed animation callbacks run
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
