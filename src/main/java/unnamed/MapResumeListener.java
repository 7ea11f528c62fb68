/*
 * Resumes the shared map view when the screen resumes; the view passed to the constructor is not
 * kept.
 */
package unnamed;

import cn.zhui.client2060256.view.CListMapView;

/**
 * 地图继续回调
 *
 */
public final class MapResumeListener implements Callback {

    /**
     * Map resume listener.
     */
    public MapResumeListener(CListMapView view) {
    }

    @Override
    public final void call() {
        CListMapView.getMapView().onResume();
    }
}
