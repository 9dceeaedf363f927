/*
 * Runs the student's home tab and the city choice through Robolectric against the test server.
 * Tests save a chosen or located city through LocationHelper before they start a screen, then wait
 * for the loaded lists. They check the texts, dialogs and toasts shown and the location left
 * saved. locate saves a located city marked as found, and SelectCityActivity takes it only when
 * one of its open cities contains it.
 */
package com.bm.ischool;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.phone.main.SelectCityActivity;
import com.bm.ischool.tv.MainActivity;
import com.bm.ischool.util.LocationHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The student's home tab and the city it works in (jobs 7 and 8), and the city matching they rest on.
 */
public class HomeJobsTest extends ServerTestCase {

    /**
     * The application is used to build launch intents and to reach shadows for permissions and
     * location.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 7: home shows the ads, the chosen city, the newest notice and the school products, which open their detail. */
    @Test
    public void homeShowsAdsCityNoticeAndSchoolProducts() {
        login("13800000003", false);
        // Wuhan, with id 1, is saved as the current city before the screen starts, so home opens
        // on it and loads its data.
        LocationHelper.Location chosen = new LocationHelper.Location();
        chosen.city = "武汉市";
        chosen.id = 1;
        LocationHelper.saveCurrentLocation(chosen);
        MainActivity main = start(MainActivity.class, MainActivity.getLaunchIntent(app));
        ListView list = list(main, R.id.ptr_home);
        TextView notice = (TextView) main.findViewById(R.id.tv_notification);
        // The ad pager is the first child of the v_ad container.
        ViewPager ads = (ViewPager) ((ViewGroup) main.findViewById(R.id.v_ad)).getChildAt(0);
        // The list, the notice and the ads load apart, so all three are awaited together before
        // any check.
        await(() -> list.getAdapter().getCount() == 3 && notice.length() > 0 && ads.getAdapter() != null);

        assertEquals("武汉市", text(main, R.id.tv_location));
        assertEquals(3, ads.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_notice).getVisibility());
        assertEquals("家长会通知", notice.getText().toString());
        // The two school products sit at rows 1 and 2 of the three-row list.
        assertTrue(texts(row(list, 1)).contains("洪山实验小学夏季校服"));
        assertTrue(texts(row(list, 2)).contains("一年级数学同步练习"));

        // The click passes the adapter's id for row 1, and the detail intent must carry product id
        // 3.
        list.performItemClick(row(list, 1), 1, list.getAdapter().getItemId(1));
        assertEquals(3, next(main).getLongExtra("EXTRA_PRODUCT_ID", 0));
    }

    /** Job 8: after a failed locate the user picks an open city, and home shows it with its products. */
    @Test
    public void failedLocateLeadsToChosenCityOnHome() {
        login("13800000003", false);
        // The permission is granted and the GPS provider is switched off, so locating starts
        // without asking and then fails.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = start(MainActivity.class, MainActivity.getLaunchIntent(app));
        // The failure dialog appears later, so the test waits for it before reading its text.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("定位失败，请手动选择城市", dialog.getContentView().getText().toString());
        assertEquals("定位失败", text(main, R.id.tv_location));

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        SelectCityActivity select = (SelectCityActivity) follow(main);
        ListView cities = (ListView) select.findViewById(R.id.lv_city);
        await(() -> cities.getAdapter().getCount() > 0);
        // Exactly one open city is listed.
        assertEquals(1, cities.getAdapter().getCount());
        cities.performItemClick(row(cities, 0), 0, 0);
        // Picking a city finishes the select screen, and home then loads that city's three rows.
        assertTrue(select.isFinishing());

        ListView list = list(main, R.id.ptr_home);
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("武汉市", text(main, R.id.tv_location));
    }

    /** City matching: the search keeps the open cities that contain the key; the located city is taken only when an open city contains it. */
    @Test
    public void citySearchAndLocatedCityMatchOpenCities() {
        locate("武汉");
        SelectCityActivity select = start(SelectCityActivity.class, SelectCityActivity.getLaunchIntent(app));
        ListView cities = (ListView) select.findViewById(R.id.lv_city);
        await(() -> cities.getAdapter().getCount() > 0);
        // The search keeps only open cities that contain the key: 宜昌 keeps none, while 汉 keeps the
        // single open city, 武汉市.
        type(select, R.id.et_search, "宜昌");
        assertEquals(0, cities.getAdapter().getCount());
        type(select, R.id.et_search, "汉");
        assertEquals(1, cities.getAdapter().getCount());
        // The located city shows as it was saved, without the 市 suffix.
        assertEquals("武汉", text(select, R.id.tv_locale));

        // The located 武汉 is found inside the open city 武汉市, so that city becomes current with id 1
        // and the screen closes.
        click(select, R.id.tv_locale);
        assertTrue(select.isFinishing());
        assertEquals("武汉市", LocationHelper.getCurrentLocation().city);
        assertEquals(1, LocationHelper.getCurrentLocation().id);

        // No open city contains 宜昌市, so tapping it is refused with a toast, the screen stays, and
        // the current city stays 武汉市.
        locate("宜昌市");
        SelectCityActivity closed = start(SelectCityActivity.class, SelectCityActivity.getLaunchIntent(app));
        ListView open = (ListView) closed.findViewById(R.id.lv_city);
        await(() -> open.getAdapter().getCount() > 0);
        click(closed, R.id.tv_locale);
        assertFalse(closed.isFinishing());
        assertEquals("当前城市暂未开通，请选择其他城市", ShadowToast.getTextOfLatestToast());
        assertEquals("武汉市", text(closed, R.id.tv_current));
    }

    /** Stands for a locate that found the city, which Robolectric's geocoder cannot give. */
    private static void locate(String city) {
        LocationHelper.Location located = new LocationHelper.Location();
        located.city = city;
        located.isLocateSuccess = true;
        LocationHelper.saveLocatedLocation(located);
    }
}
