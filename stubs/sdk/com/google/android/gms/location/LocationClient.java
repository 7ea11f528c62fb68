// Stand-in for the Google Play services location client (legacy API) of the same name. It
// locates nothing itself: its last location is the device's last known fix, which
// android.location's LocationManager holds (a test sets it).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {
    private final Context context;
    private boolean connected;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public Location getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
