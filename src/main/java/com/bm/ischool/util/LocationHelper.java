package com.bm.ischool.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.corelibs.utils.PreferencesHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Finds the city the device is in with Android's location and geocoder services, and keeps two
 * locations in preferences: the current one (the city the user works in, chosen or located) and
 * the located one (the last locate result, failed or not).
 */
public class LocationHelper {

    private static final String KEY_CURRENT_LOCATION = "KEY_CURRENT_LOCATION";
    private static final String KEY_LOCATED_LOCATION = "KEY_LOCATED_LOCATION";
    /**
     * A locate that gets no position within this many seconds fails.
     */
    private static final int TIMEOUT = 15;

    private Context context;
    /**
     * The manager is fetched once, from the application context.
     */
    private LocationManager manager;
    /**
     * Kept so destroy can cancel the pending request.
     */
    private LocationListener listener;

    public static LocationHelper newInstance(Context context) {
        LocationHelper helper = new LocationHelper();
        helper.context = context.getApplicationContext();
        helper.manager = (LocationManager) helper.context.getSystemService(Context.LOCATION_SERVICE);
        return helper;
    }

    /**
     * Null while no city is chosen.
     */
    public static Location getCurrentLocation() {
        // Null when nothing has been saved.
        return PreferencesHelper.getData(KEY_CURRENT_LOCATION, Location.class);
    }

    public static void saveCurrentLocation(Location location) {
        PreferencesHelper.saveData(KEY_CURRENT_LOCATION, location);
    }

    /**
     * Never null: before the first locate it is a failed location.
     */
    public static Location getLocatedLocation() {
        Location location = PreferencesHelper.getData(KEY_LOCATED_LOCATION, Location.class);
        // The failed location given here is not saved.
        return location == null ? failedLocation() : location;
    }

    public static void saveLocatedLocation(Location location) {
        PreferencesHelper.saveData(KEY_LOCATED_LOCATION, location);
    }

    /**
     * Locates once. Emits a location that is still locating first, then one final location, which
     * is the failed location when no position, no provider, no permission or no city name could be
     * had. The final one arrives on the main thread.
     */
    public Observable<Location> onceLocateWithObservable() {
        // The locating item from startWith is emitted on the subscribing thread before the request
        // starts. Only the later items pass through the main-thread observeOn.
        return Observable.create(new Observable.OnSubscribe<android.location.Location>() {
            @Override
            public void call(final Subscriber<? super android.location.Location> subscriber) {
                // Each subscription replaces the listener, so destroy can only cancel the latest
                // locate.
                listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(android.location.Location location) {
                        // A single update completes the stream, so map runs at most once.
                        subscriber.onNext(location);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                // The network provider is preferred; GPS is used only when the network provider is
                // off.
                String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
                // Neither provider is on. The error becomes the failed location through
                // onErrorReturn.
                if (!manager.isProviderEnabled(provider)) {
                    // Location is switched off, so no position will come.
                    subscriber.onError(new IllegalStateException("no location provider enabled"));
                    return;
                }
                // The main looper delivers the position on the main thread, whatever thread
                // subscribed.
                manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            }
        })
                .timeout(TIMEOUT, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .map(new Func1<android.location.Location, Location>() {
                    @Override
                    public Location call(android.location.Location position) {
                        // Geocoding blocks, so it runs on the io thread chosen above.
                        return toCity(position);
                    }
                })
                .onErrorReturn(new Func1<Throwable, Location>() {
                    @Override
                    public Location call(Throwable throwable) {
                        // A timeout, a disabled provider or any other error all end as the failed
                        // location.
                        return createFailedLocation();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(createLocatingLocation());
    }

    /**
     * Asks the geocoder for the city of a position; it blocks, so it runs off the main thread.
     */
    private Location toCity(android.location.Location position) {
        // The location starts as failed; only a found locality marks it as a success.
        Location location = createFailedLocation();
        try {
            // Locale.CHINA asks for names in Chinese. At most one address is requested.
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(position.getLatitude(), position.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                location.city = addresses.get(0).getLocality();
                location.isLocateSuccess = true;
            }
        } catch (IOException e) {
            // A geocoder I/O failure keeps the failed location.
            e.printStackTrace();
        }
        return location;
    }

    private Location createLocatingLocation() {
        Location location = new Location();
        // city holds the text shown while locating, so a view can show city as it is.
        location.city = "定位中";
        location.isDuringLocating = true;
        return location;
    }

    public Location createFailedLocation() {
        // Gives instance users the same failed location as the static getter.
        return failedLocation();
    }

    private static Location failedLocation() {
        Location location = new Location();
        // isLocateSuccess stays false and id stays 0.
        location.city = "定位失败";
        return location;
    }

    /**
     * Stops a locate that is still waiting for a position.
     */
    public void destroy() {
        if (listener != null) {
            // Cancels a single update that has not arrived yet.
            manager.removeUpdates(listener);
            listener = null;
        }
    }

    public static class Location implements Serializable {
        public String city;
        /**
         * The id of the open city; 0 until the city is matched with one.
         */
        public long id;
        public boolean isLocateSuccess;
        /**
         * True only on the first, still-locating item.
         */
        public boolean isDuringLocating;

        @Override
        public String toString() {
            return "Location{city=" + city + ", id=" + id + ", isLocateSuccess=" + isLocateSuccess
                    + ", isDuringLocating=" + isDuringLocating + "}";
        }
    }
}
