/*
 * Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry), written from the app's callers only.
 * Fed from Android's LocationManager: start() hands the listeners the newest last-known fix of the
 * enabled providers (GPS and network in high-accuracy mode), else asks those providers for updates
 * and hands each fix on (every scanSpan ms at most). When no provider is enabled, location access
 * is refused, or no fix comes within TIMEOUT_MS, the listeners get null. Coordinates are passed on
 * as the device gives them (no conversion to the requested coordinate type).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    static final long TIMEOUT_MS = 30 * 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private long lastDelivery;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handler.removeCallbacks(timeout);
            long now = System.currentTimeMillis();
            // With a scanSpan under 1000 this stub keeps passing fixes on until stop(). The Baidu
            // SDK instead locates only once when the span is under 1000 ms.
            if (now - lastDelivery >= option.scanSpan) {
                lastDelivery = now;
                deliver(new BDLocation(location.getLatitude(), location.getLongitude()));
            }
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

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (started) {
                stop();
                deliver(null);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startOnMain();
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(timeout);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(systemListener);
        }
    }

    private List<String> providers(LocationManager lm) {
        List<String> result = new ArrayList<String>();
        if (option.locationMode != LocationClientOption.LocationMode.Battery_Saving
                && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            result.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors
                && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            result.add(LocationManager.NETWORK_PROVIDER);
        }
        return result;
    }

    private void startOnMain() {
        if (started) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm == null ? new ArrayList<String>() : providers(lm);
        if (providers.isEmpty()) {
            deliver(null);
            return;
        }
        started = true;
        try {
            Location best = null;
            for (String provider : providers) {
                Location last = lm.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            for (String provider : providers) {
                lm.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, systemListener, Looper.getMainLooper());
            }
            if (best != null) {
                lastDelivery = System.currentTimeMillis();
                deliver(new BDLocation(best.getLatitude(), best.getLongitude()));
            } else {
                handler.postDelayed(timeout, TIMEOUT_MS);
            }
        } catch (SecurityException e) {
            stop();
            deliver(null);
        }
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
