/*
 * Receives location fixes for the map. It copies latitude, longitude, radius and direction into
 * the view's shared location data and pushes that to the location overlay. It then redraws the map
 * and animates to the fix, passing a handler message to the animation call.
 */
package unnamed;

import cn.zhui.client2060256.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地图定位回调
 *
 */
public final class MapLocationListener implements BDLocationListener {
    /**
     * The view.
     */
    private CListMapView view;

    /**
     * Map location listener.
     *
     * @param view
     */
    public MapLocationListener(CListMapView view) {
        this.view = view;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // A null fix is ignored, leaving the last shown position in place.
        if (location != null) {
            CListMapView.getLocationData(this.view).latitude = location.getLatitude();
            CListMapView.getLocationData(this.view).longitude = location.getLongitude();
            CListMapView.getLocationData(this.view).accuracy = location.getRadius();
            CListMapView.getLocationData(this.view).direction = location.getDerect();
            CListMapView.getLocationOverlay(this.view).setData(
                    CListMapView.getLocationData(this.view));
            CListMapView.getMapView().refresh();

            // Degrees are scaled to integer microdegrees for GeoPoint, e.g. 31.2 becomes 31200000;
            // the message obtained with code 1 from the view's handler is passed along with the
            // animation.
            CListMapView.getMapController(this.view).animateTo(
                    new GeoPoint(
                            (int) (1000000.0D * CListMapView
                                    .getLocationData(this.view).latitude),
                            (int) (1000000.0D * CListMapView
                                    .getLocationData(this.view).longitude)),
                    CListMapView.getHandler(this.view)
                            .obtainMessage(1));
        }
    }

    /**
     * POI results are not used by this listener.
     */
    public void onReceivePoi(BDLocation poiLocation) {
    }
}
