/*
 * Runs when the map screen is destroyed: it stops the location client if one exists, then destroys
 * the shared map view, so no location updates remain after the map is gone.
 */
package unnamed;

import cn.zhui.client2060256.view.CListMapView;

/**
 * 地图销毁回调
 *
 */
public final class MapDestroyListener implements CancelableCallback {

    /**
     * The view.
     */
    private CListMapView view;

    /**
     * Map destroy listener.
     *
     * @param view
     */
    public MapDestroyListener(CListMapView view) {
        this.view = view;
    }

    @Override
    public final void call() {
        if (CListMapView.getLocationClient(view) != null) {
            CListMapView.getLocationClient(view).stop();
        }
        CListMapView.getMapView().destroy();
    }
}
