/*
 * Toggles the map's my-location mode. Switching off hides the location layer and compass and shows
 * the off button. Switching on does the reverse, then either opens the system location settings
 * when GPS is off or moves the camera to the last known position. The locating flag in
 * CListGMapView holds the current state between taps.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateRunnable implements Runnable {

    private MapLocateClickListener listener;

    MapLocateRunnable(MapLocateClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public final void run() {
        // 打开或关闭定位
        if (CListGMapView.isLocating(listener.mapView)) {
        	CListGMapView.getMap(listener.mapView).setMyLocationEnabled(false);
        	CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.locate_off);
        	CListGMapView.getMap(listener.mapView).getUiSettings().setCompassEnabled(false);
            CListGMapView.setLocating(listener.mapView, false);
        } else {
        	CListGMapView.getMap(listener.mapView).setMyLocationEnabled(true);
        	CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.locate_on);
        	CListGMapView.getMap(listener.mapView).getUiSettings().setCompassEnabled(true);
            // The flag is set before the GPS check, so the mode stays on after the user returns
            // from the settings screen.
            CListGMapView.setLocating(listener.mapView, true);
            if (!CListGMapView.isGpsEnabled(listener.mapView.getContext())) {
            	Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            	listener.mapView.getContext().startActivity(gpsOptionsIntent);
        	} else {
        		// The camera only moves when a location client exists and is connected; it centres
        		// on the last location at zoom level 14.
        		if (CListGMapView.getLocationClient(listener.mapView) != null && CListGMapView.getLocationClient(listener.mapView).isConnected()) {
        			CListGMapView.getMap(listener.mapView).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CListGMapView.getLocationClient(listener.mapView).getLastLocation().getLatitude(), CListGMapView.getLocationClient(listener.mapView).getLastLocation().getLongitude()), 14.0f));
        		}
        	}
        }
    }
}
