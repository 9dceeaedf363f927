package com.bm.ischool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.ischool.tv.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends ServerTestCase {

    @Test
    public void explore() {
        login("13800000003", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Address wuhan = new Address(Locale.CHINA);
        wuhan.setLocality("武汉市");
        ((ShadowGeocoder) org.robolectric.shadow.api.Shadow.extract(new android.location.Geocoder(RuntimeEnvironment.getApplication()))).setFromLocation(Collections.singletonList(wuhan));
        MainActivity main = start(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        System.out.println("enabled net " + lm.isProviderEnabled("network") + " gps " + lm.isProviderEnabled("gps"));
        Location l = new Location("gps");
        l.setLatitude(30.5);
        l.setLongitude(114.3);
        await(() -> { shadowOf(lm).simulateLocation(l); System.out.println("L " + ((TextView) main.findViewById(R.id.tv_location)).getText()); return ((TextView) main.findViewById(R.id.tv_location)).getText().toString().contains("武汉");});
        System.out.println("loc " + ((TextView) main.findViewById(R.id.tv_location)).getText());
        await(() -> ((TextView) main.findViewById(R.id.tv_notification)).getText().length() > 0);
        System.out.println("notice " + ((TextView) main.findViewById(R.id.tv_notification)).getText() + " vis " + main.findViewById(R.id.ll_notice).getVisibility());
    }
}
