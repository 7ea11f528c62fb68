// Stand-in for the Baidu map SDK (v2) class of the same name: one marker of an ItemizedOverlay.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
    private final GeoPoint point;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }
}
