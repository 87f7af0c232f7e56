// Stand-in for the location SDK's client: polls the platform's last GPS fix and reports it to the listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static Context geocoderContext;
    private static Geocoder geocoder;
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable poll = this::poll;
    // Keeps the GPS running on a device; the fix itself is read with getLastKnownLocation.
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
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
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // The application's one Geocoder, so tests can give it answers with shadowOf(LocationClient.geocoder(app)).
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoderContext = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        stop();
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, updates,
                    Looper.getMainLooper());
        } catch (SecurityException e) {
            // Without the permission every poll reports no fix.
        }
        handler.post(poll);
    }

    public void stop() {
        handler.removeCallbacks(poll);
        manager.removeUpdates(updates);
    }

    private void poll() {
        // Scheduled before delivery, so a listener calling stop() cancels it.
        if (option.scanSpan > 0) {
            handler.postDelayed(poll, option.scanSpan);
        }
        BDLocation location = locate();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    @SuppressWarnings("deprecation")
    private BDLocation locate() {
        Location fix;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            fix = null;
        }
        if (fix == null) {
            return new BDLocation(62);
        }
        BDLocation location = new BDLocation(61);
        // Coordinates pass through as the raw GPS values and the option's coorType is ignored,
        // whereas the SDK converts them to the requested coordinate type.
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        location.direction = fix.getBearing();
        location.altitude = fix.hasAltitude() ? fix.getAltitude() : Double.MIN_VALUE;
        try {
            List<Address> found = geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                location.city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
                location.address = address.getAddressLine(0);
            }
        } catch (IOException e) {
            // No address: city and address stay null.
        }
        return location;
    }
}
