/*
 * Forwards the screen's saved-state bundle to the shared map view so it can store its own state;
 * the constructor argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2060256.view.CListMapView;

/**
 *地图保存状态回调
 */
public final class MapSaveStateListener implements SaveStateCallback {

    /**
     * Map save state listener.
     *
     * @param view
     */
    public MapSaveStateListener(CListMapView view) {
    }
    @Override
    public final void call(Bundle bundle) {
        CListMapView.getMapView().onSaveInstanceState(bundle);
    }
}
