// Stand-in for the Baidu map SDK (v2) class of the same name: moves its MapView's camera.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public float setZoom(float zoom) {
        mapView.zoom = zoom;
        return zoom;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
    }

    public void enableClick(boolean enabled) {
    }

    /** Moves to point at once, then sends message, as the end of the animation does. */
    public void animateTo(GeoPoint point, Message message) {
        mapView.center = point;
        if (message != null)
            message.sendToTarget();
    }
}
