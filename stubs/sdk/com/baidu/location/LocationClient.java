// Stand-in for the Baidu location SDK class of the same name. It locates nothing itself: a
// request reports the device's last known fix (what android.location's LocationManager holds,
// which a test sets) to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER })
            if (fix == null)
                fix = manager.getLastKnownLocation(provider);
        if (!started || fix == null)
            return 1;
        final BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setRadius(fix.getAccuracy());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
                    listener.onReceiveLocation(location);
            }
        });
        return 0;
    }
}
