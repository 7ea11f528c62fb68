/*
 * On a tap, posts the locate toggle onto the map view's handler instead of running it inside the
 * click callback.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CListGMapView;

// 设置我的位置
public final class MapLocateClickListener implements View.OnClickListener {

    /**
     * Package-visible so MapLocateRunnable can reach the map view.
     */
    final CListGMapView mapView;

    public MapLocateClickListener(CListGMapView view) {
        mapView = view;
    }

    @Override
    public final void onClick(View v) {
        mapView.handler.post(new MapLocateRunnable(this));
    }
}
