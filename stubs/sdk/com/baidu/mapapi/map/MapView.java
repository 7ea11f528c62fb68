// Stand-in for the Baidu map SDK (v2) class of the same name: the map widget. It draws no map;
// it keeps its camera, its overlays and the views placed on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
    GeoPoint center;
    float zoom;
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public MapView(Context context) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public float getZoomLevel() {
        return zoom;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setBuiltInZoomControls(boolean on) {
    }

    public void refresh() {
        invalidate();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
    }

    public void onSaveInstanceState(Bundle state) {
    }

    public void onRestoreInstanceState(Bundle state) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        super.onMeasure(widthSpec, heightSpec);
    }

    /** Where a view placed on the map stands: at point, aligned as alignment says. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public static final int BOTTOM_CENTER = 1;
        public GeoPoint point;
        public int align;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height);
            this.point = point;
            this.align = alignment;
        }
    }
}
