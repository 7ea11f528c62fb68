// Stand-in for the Baidu map SDK (v2) class of the same name: a layer of markers. It draws
// nothing; a tap at a marker's point is a tap on that marker.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(List<OverlayItem> list) {
        items.addAll(list);
    }

    /** A tap on marker index. */
    protected boolean onTap(int index) {
        return false;
    }

    /** A tap on the map at point: the marker there, if any, is tapped. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getPoint().equals(point))
                return onTap(i);
        return false;
    }
}
