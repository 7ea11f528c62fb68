/*
 * Tests the Baidu-based shop map, its map cards and the Google map screen, each opened from a
 * launcher entry found by title in the server's menu. The shop map test adds two points so the
 * list runs past its first page, then taps one marker twice: the first tap shows the popup, and
 * the second opens MapCardActivity with the point's title, address and phone. The locate test puts
 * a GPS fix in the shadow LocationManager and checks that the map centre moves to it in
 * micro-degrees. A second press stops the location client. With GPS off, the Google map's locate
 * button opens the location settings.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhui.client2060256.view.CListGMapView;
import cn.zhui.client2060256.view.CListMapView;

import com.baidu.mapapi.map.OverlayItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** The shop map ("Shop map", code 9), its map cards (code 16) and the Google map ("Where am I", code 17). */
public class ShopMapTest extends AppTest {

    private BaseActivity open(String title) throws Exception {
        JSONArray entries = server.store().getJSONObject("Menu").getJSONArray("ActionItems");
        int index = 0;
        // Stops at the first entry with that title. If none matches, getJSONObject throws once the
        // index passes the end of the array.
        while (!entries.getJSONObject(index).getString("Title").equals(title))
            index++;
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The ActionItem is built from the menu entry's own JSON, so the screen opens with that
        // entry's settings.
        ActionDispatcher.dispatch(from, new ActionItem(entries.getJSONObject(index)), null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private CListMapView openMap() throws Exception {
        CListMapView map = (CListMapView) ((ViewGroup) open("Shop map").findViewById(R.id.content)).getChildAt(0);
        // The overlay is set only after the points arrive, so waiting for it means the markers are
        // ready.
        waitFor(() -> CListMapView.getPoiOverlay(map) != null);
        return map;
    }

    @Test
    public void aSecondTapOnAMarkerOpensTheMapCardOfItsPoint() throws Exception {
        // Five points: more than the list's first page.
        JSONArray points = server.store().getJSONObject("Lists").getJSONObject("points").getJSONArray("ContentItems");
        // Copies of the first point under new titles keep its coordinates, so each one gets a
        // marker.
        points.put(new JSONObject(points.getJSONObject(0).toString()).put("Title", "Pier Fish"));
        points.put(new JSONObject(points.getJSONObject(0).toString()).put("Title", "Pier Fruit"));
        CListMapView map = openMap();
        // Five points give only four overlay items, because one point yields no marker.
        assertEquals(4, CListMapView.getOverlayItems(map).size());
        // The second point has no coordinates, so the second marker is the third point.
        OverlayItem marker = (OverlayItem) CListMapView.getOverlayItems(map).get(1);
        CListMapView.getPoiOverlay(map).onTap(marker.getPoint(), CListMapView.getMapView());
        assertEquals("Garden Books", ((TextView) CListMapView.getPopupView().findViewById(R.id.title)).getText().toString());
        // Tapping the same marker again while its popup is shown opens the point's card.
        CListMapView.getPoiOverlay(map).onTap(marker.getPoint(), CListMapView.getMapView());

        Intent intent = shadowOf(CListMapView.getActivity(map)).getNextStartedActivity();
        assertEquals(MapCardActivity.class.getName(), intent.getComponent().getClassName());
        MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
        assertEquals("Garden Books", MapCardActivity.getTitleView(card).getText().toString());
        assertEquals("88 Garden Lane", MapCardActivity.getAddressView(card).getText().toString());
        assertEquals("021-5550303", MapCardActivity.getPhoneView(card).getText().toString());
    }

    @Test
    public void theLocateToggleMovesTheMapToTheFixAndBack() throws Exception {
        CListMapView map = openMap();
        // The centre is in micro-degrees: 31201000 is 31.201 degrees before any fix.
        assertEquals(31201000, CListMapView.getMapView().getMapCenter().getLatitudeE6());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.47);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        CListMapView.getLocateButton(map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 31.25 degrees becomes 31250000 and 121.47 degrees becomes 121470000 in E6 units.
        assertEquals(31250000, CListMapView.getMapView().getMapCenter().getLatitudeE6());
        assertEquals(121470000, CListMapView.getMapView().getMapCenter().getLongitudeE6());

        CListMapView.getLocateButton(map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second click turns locating off, so the location client is no longer started.
        assertEquals(false, CListMapView.getLocationClient(map).isStarted());
    }

    @Test
    public void theGoogleMapsLocateButtonWithGpsOffOpensTheLocationSettings() throws Exception {
        // GPS is turned off before the screen opens, so the locate button finds it disabled.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        BaseActivity activity = open("Where am I");
        CListGMapView map = (CListGMapView) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
        CListGMapView.getLocateButton(map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
