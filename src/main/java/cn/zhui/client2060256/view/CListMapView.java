/*
 * Shows a list's points on a Baidu map, with the device's position as an overlay and a locate
 * button at the top right. load builds the views and hooks the activity's resume, pause, save,
 * restore and destroy callbacks to helper classes. It then starts a thread that fetches every page
 * of the list and merges their content items into the first result. show keeps that result and
 * runs MapInitRunnable on the UI thread, and the helpers reach the map, overlays, client and
 * selection through the static accessors.
 */
package cn.zhui.client2060256.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.CListMapPauser;
import unnamed.CListMapStateRestorer;
import unnamed.ListParams;
import unnamed.ListResult;
import unnamed.LocateToggleListener;
import unnamed.MapDestroyListener;
import unnamed.MapInitRunnable;
import unnamed.MapLocationListener;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.PoiOverlay;

import java.util.ArrayList;

/**
 * The points of an action's list on a (Baidu) map, centred on the first: a tap on a marker shows
 * its title, a second tap opens its default action (16: its map card). The locate button turns
 * following the device's position on and off.
 */
public class CListMapView extends FrameLayout {

    /** The map of the screen on show (one at a time). */
    private static MapView mapView;
    /**
     * Static like mapView, so setting it from one instance replaces it for all.
     */
    private static View popupView;
    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView locateButton;
    private LocationClient locationClient;
    private MyLocationOverlay locationOverlay;
    private final LocationData locationData = new LocationData();
    private final ArrayList overlayItems = new ArrayList();
    private PoiOverlay poiOverlay;
    private ListResult result;
    /**
     * Starts at -1, before any marker has been tapped.
     */
    private int selectedIndex = -1;
    private boolean locating;

    public CListMapView(Context context) {
        super(context);
    }

    public void load(BaseActivity act, final ActionItem item) {
        activity = act;
        // Overwrites the static map, so the accessors return the map of the screen loaded last.
        mapView = new MapView(act);
        addView(mapView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        locateButton = new ImageView(act);
        locateButton.setBackgroundResource(R.drawable.locate_off);
        locateButton.setOnClickListener(new LocateToggleListener(this));
        addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        locationClient = new LocationClient(act);
        locationClient.registerLocationListener(new MapLocationListener(this));
        locationOverlay = new MyLocationOverlay(mapView);
        // Added before any list points exist, so the location overlay comes first in the map's
        // overlay list.
        mapView.getOverlays().add(locationOverlay);

        // These activity callbacks let the map follow the screen's life cycle; each helper is
        // bound to this view.
        act.resumeCallback = new MapResumeListener(this);
        act.pauseCallback = new CListMapPauser(this)::pauseMap;
        act.saveStateCallback = new MapSaveStateListener(this);
        act.restoreStateCallback = new CListMapStateRestorer(this)::restoreState;
        act.cancelableCallback = new MapDestroyListener(this);

        new Thread(() -> {
            try {
                ListParams params = new ListParams();
                params.actionParam = item.actionParam;
                // Page 1 supplies pageCount; pages 2 through pageCount follow one after another on
                // this thread, so a 3-page list costs 3 requests before anything shows.
                final ListResult loaded = Api.requestList(activity, params, "", 1, 0, "");
                for (int page = 2; page <= loaded.pageCount; page++)
                    loaded.contentItems.addAll(Api.requestList(activity, params, "", page, 0, "").contentItems);
                handler.post(() -> show(loaded));
            } catch (Exception e) {
                // A failure on any page drops all of them and shows only the request-timeout
                // message.
                ActionDispatcher.showMessage(activity, activity.getString(R.string.request_timeout), null);
            }
        }).start();
    }

    private void show(ListResult loaded) {
        // A good answer without points is handled like a failure: its status message shows and no
        // map is set up.
        if (!loaded.status.success || loaded.contentItems.isEmpty()) {
            ActionDispatcher.showMessage(activity, loaded.status.message, loaded.status);
            return;
        }
        result = loaded;
        // Called directly rather than posted, because show already runs on the UI thread through
        // the handler.
        new MapInitRunnable(this).run();
    }

    /** Locates with GPS too, in Baidu's degrees. */
    public static void applyLocationOption(CListMapView v) {
        LocationClientOption option = new LocationClientOption();
        // Lets the client use GPS; the option takes effect only once this method has been called.
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        v.locationClient.setLocOption(option);
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View view) {
        popupView = view;
    }

    public static BaseActivity getActivity(CListMapView v) {
        return v.activity;
    }

    public static Handler getHandler(CListMapView v) {
        return v.handler;
    }

    public static ImageView getLocateButton(CListMapView v) {
        return v.locateButton;
    }

    public static LocationClient getLocationClient(CListMapView v) {
        return v.locationClient;
    }

    public static MyLocationOverlay getLocationOverlay(CListMapView v) {
        return v.locationOverlay;
    }

    public static LocationData getLocationData(CListMapView v) {
        return v.locationData;
    }

    public static MapController getMapController(CListMapView v) {
        // Reads the static map, so the controller belongs to the last loaded map whichever
        // instance is passed.
        return mapView.getController();
    }

    public static ArrayList getOverlayItems(CListMapView v) {
        return v.overlayItems;
    }

    public static PoiOverlay getPoiOverlay(CListMapView v) {
        return v.poiOverlay;
    }

    public static void setPoiOverlay(CListMapView v, PoiOverlay overlay) {
        v.poiOverlay = overlay;
    }

    public static ListResult getResult(CListMapView v) {
        return v.result;
    }

    public static int getSelectedIndex(CListMapView v) {
        return v.selectedIndex;
    }

    public static void setSelectedIndex(CListMapView v, int index) {
        v.selectedIndex = index;
    }

    public static boolean isLocating(CListMapView v) {
        return v.locating;
    }

    public static void setLocating(CListMapView v, boolean locating) {
        v.locating = locating;
    }
}
