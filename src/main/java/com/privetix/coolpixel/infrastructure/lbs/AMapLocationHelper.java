/*
 * Drives the platform LocationManager from the four LBSRequestEvent types that reach
 * onAmapLbsRequest. Build fetches the manager, start registers locationListener, stop unregisters
 * it, and destroy also drops the manager. Results go back only through PrivetixBus, never as
 * return values. The locating flag records whether a listener is registered, and any other request
 * type is ignored.
 */
package com.privetix.coolpixel.infrastructure.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.data.LBSResultData;
import com.privetix.protocol.paidashi.event.LBSRequestEvent;
import com.privetix.protocol.paidashi.event.LBSResultEvent;

/**
 * Answers the add-on's location requests from the platform's LocationManager. Each fix, or the
 * failure to get one, is posted as an LBSResultEvent whose LBSResultData has status 1 and the
 * message "latitude,longitude", or status 0 and the reason.
 */
public class AMapLocationHelper implements Paidashi.IAmapLBSListener {
    private final Context context;
    private LocationManager locationManager;
    private boolean locating;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            postLocation(location);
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

    public AMapLocationHelper(Context context) {
        this.context = context;
    }

    @Override
    public void onAmapLbsRequest(LBSRequestEvent event) {
        String type = event.getType();
        if (LBSRequestEvent.BUILD_LOCATION.equals(type)) {
            build();
        } else if (LBSRequestEvent.START_LOCATE.equals(type)) {
            start();
        } else if (LBSRequestEvent.STOP_LOCATE.equals(type)) {
            stop();
        } else if (LBSRequestEvent.DESTROY_LOCATE.equals(type)) {
            // Stops first so the listener is not left registered on a manager this object no
            // longer holds; a later start fetches the manager again through build.
            stop();
            locationManager = null;
        }
    }

    private void build() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    private void start() {
        // Start works without a prior build request because it builds on its own.
        build();
        // Prefers the network provider; when it is off, GPS is tried, and when GPS is off too, a
        // failure is posted instead of registering.
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            if (!locationManager.isProviderEnabled(provider)) {
                postFailure("location is off");
                return;
            }
            // Asks for at most one update every 2000 ms, with no minimum distance, delivered on
            // the main thread.
            locationManager.requestLocationUpdates(provider, 2000, 0, locationListener, Looper.getMainLooper());
            locating = true;
            // The last known fix is posted at once, so a result may arrive before the first
            // update, and it may be old.
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                postLocation(last);
            }
        } catch (SecurityException e) {
            // A missing location permission surfaces as a SecurityException from the manager calls
            // and is reported as a failure.
            postFailure("no location permission");
        }
    }

    private void stop() {
        // Unregisters only after a successful start, so calling stop before start does nothing.
        if (locating && locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        locating = false;
    }

    private void postLocation(Location location) {
        // For example, latitude 39.9 and longitude 116.4 give the message "39.9,116.4", built from
        // Java's default double text.
        post(new LBSResultData(1, location.getLatitude() + "," + location.getLongitude()));
    }

    private void postFailure(String reason) {
        post(new LBSResultData(0, reason));
    }

    private void post(LBSResultData data) {
        PrivetixBus.post(new LBSResultEvent(LBSResultEvent.LBS_RESULT, null, data));
    }
}
