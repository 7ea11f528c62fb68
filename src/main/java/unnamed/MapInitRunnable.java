/*
 * Sets up the map after results load. It centers the map at zoom 14 on the first content item and
 * turns on built-in zoom controls. It builds a PoiOverlay of markers for the result's content
 * items and attaches it. It then adds a hidden popup view that the overlay later shows above a
 * tapped marker.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitRunnable
  implements Runnable
{
  private CListMapView view;

  public MapInitRunnable(CListMapView view)
  {
    this.view = view;
  }

  public final void run()
  {
    // Coordinates are strings in degrees, converted to the integer microdegrees GeoPoint expects;
    // e.g. "39.9" becomes 39900000. An empty or unparsable first coordinate makes parseDouble
    // throw.
    GeoPoint point = new GeoPoint((int)(1000000.0D * Double.parseDouble(((ContentItem)CListMapView.getResult(this.view).contentItems.get(0)).detail.location.latitude)), (int)(Double.parseDouble(((ContentItem)CListMapView.getResult(this.view).contentItems.get(0)).detail.location.longitude) * 1000000.0D));
    CListMapView.getMapController(this.view).setZoom(14);
    CListMapView.getMapController(this.view).setCenter(point);
    CListMapView.getMapController(this.view).enableClick(true);

    // 使用地图内置的缩放控制按钮
    CListMapView.getMapView().setBuiltInZoomControls(true);

    // 添加ItemizedOverlay实例到地图上
    Drawable drawable = this.view.getResources().getDrawable(R.drawable.map_marker);
    // Bounds are set to the drawable's intrinsic size so each marker is drawn at its natural size.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    CListMapView.setPoiOverlay(this.view, new PoiOverlay(this.view, drawable, CListMapView.getResult(this.view).contentItems, CListMapView.getMapView()));

    // 将POI设置到ItemizedOverlay上
    CListMapView.getMapView().getOverlays().add(CListMapView.getPoiOverlay(this.view));
    // The overlay items list is filled by the PoiOverlay constructor above, so this call must
    // follow it.
    CListMapView.getPoiOverlay(this.view).addItem(CListMapView.getOverlayItems(this.view));
    CListMapView.getMapView().refresh();

    // 创建弹出窗口并加入地图
    CListMapView.setPopupView(CListMapView.getActivity(this.view).getLayoutInflater().inflate(R.layout.map_popup, null));
    // The popup starts with no anchor point and is hidden until a marker is tapped.
    CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
    // The popup starts hidden; PoiOverlay.onTap makes it visible and moves it to the tapped
    // marker.
    CListMapView.getPopupView().setVisibility(View.GONE);
  }
}
