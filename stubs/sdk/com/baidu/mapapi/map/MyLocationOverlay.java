// Stand-in for the Baidu map SDK (v2) class of the same name: the layer of the device's own
// position. It draws nothing.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    private LocationData data;
    private boolean compass;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public void enableCompass() {
        compass = true;
    }

    public void disableCompass() {
        compass = false;
    }
}
