/*
 * Lays a Google map view under a locate button pinned to the top right corner, and connects a
 * location client as soon as the view is loaded. The click handling lives in
 * MapLocateClickListener, which reaches this view's button, client, map and locating flag through
 * the static accessors. load must run before any of them, since it creates the views and the
 * client.
 */
package cn.zhui.client2060256.view;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import unnamed.ActionItem;
import unnamed.MapLocateClickListener;

/**
 * A (Google) map with a locate button: on, it shows the device's position and moves there (with
 * GPS off it opens the location settings); off, it stops showing it.
 */
public class CListGMapView extends FrameLayout {

    /**
     * Bound to the main looper, so work posted to it from other threads runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private MapView mapView;
    private ImageView locateButton;
    private LocationClient locationClient;
    private boolean locating;

    public CListGMapView(Context context) {
        super(context);
    }

    public void load(BaseActivity act, ActionItem item) {
        mapView = new MapView(act);
        addView(mapView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        locateButton = new ImageView(act);
        locateButton.setBackgroundResource(R.drawable.locate_off);
        locateButton.setOnClickListener(new MapLocateClickListener(this));
        addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        locationClient = new LocationClient(act);
        locationClient.connect();
        // The client connects in load and is disconnected through the activity's cancelable
        // callback, so its connection ends with the screen.
        act.cancelableCallback = locationClient::disconnect;
    }

    /**
     * Asks the system location service only about the GPS provider; network location plays no part
     * in the answer.
     */
    public static boolean isGpsEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static ImageView getLocateButton(CListGMapView v) {
        return v.locateButton;
    }

    public static LocationClient getLocationClient(CListGMapView v) {
        return v.locationClient;
    }

    public static GoogleMap getMap(CListGMapView v) {
        return v.mapView.getMap();
    }

    public static boolean isLocating(CListGMapView v) {
        return v.locating;
    }

    public static void setLocating(CListGMapView v, boolean locating) {
        v.locating = locating;
    }
}
