/*
 * Shows map markers for content items and handles taps on them. The constructor converts each item
 * with both coordinates to a GeoPoint and adds an OverlayItem to the view's shared overlay list.
 * Items with coordinates are recorded in markedItems in the same order. A first tap on a marker
 * shows the popup with the item's location title there and records the marker as selected. A
 * second tap on the selected marker runs the item's default action, or its first action. Tapping
 * the map hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2060256.MapCardActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 兴趣点处理类
 *
 */
public final class PoiOverlay extends ItemizedOverlay {

    /**
     * The view.
     */
    private CListMapView view;

    /**
     * The items.
     */
    private ArrayList items;

    /**
     * The items that have a marker, in marker order: a marker's index is its index here.
     */
    private ArrayList markedItems = new ArrayList();

    /**
     * The points.
     */
    private GeoPoint[] points;

    /**
     * The popup text.
     */
    private TextView popupText;

    /**
     * Poi overlay.
     *
     * @param view
     * @param drawable
     * @param items
     * @param mapView
     */
    public PoiOverlay(CListMapView view, Drawable drawable,
                      ArrayList items, MapView mapView) {
        super(drawable, mapView);
        this.view = view;
        this.items = items;
        // The array is sized to all items, so entries for items without coordinates stay null.
        this.points = new GeoPoint[items.size()];

        for (int i = 0; i < this.points.length; ++i) {
            // Items with an empty latitude or longitude get no marker; e.g. items A, B (empty), C
            // produce markers 0 for A and 1 for C, with markedItems holding A and C.
            if ((!((ContentItem) items.get(i)).detail.location.latitude
                    .equals("")) && (!((ContentItem) items.get(i)).detail.location.longitude
                    .equals(""))) {
                this.points[i] = new GeoPoint(
                        (int) (1000000.0D * Double
                                .parseDouble(((ContentItem) items.get(i)).detail.location.latitude)),
                        (int) (1000000.0D * Double
                                .parseDouble(((ContentItem) items.get(i)).detail.location.longitude)));

                // Overlay item indexes skip the items without coordinates, so a tapped marker's
                // item is looked up in markedItems, which skips them too.
                CListMapView.getOverlayItems(view).add(
                        new OverlayItem(this.points[i], "", ""));
                this.markedItems.add(items.get(i));
            }
        }
    }

    /**
     * 处理弹出
     */
    @Override
    protected final boolean onTap(int index) {
        // A tap on the marker already selected means the popup is showing for it, so this tap acts
        // on the item instead of showing the popup again.
        if (CListMapView.getSelectedIndex(this.view) == index) {
            ContentItem contentItem = (ContentItem) this.markedItems
                    .get(CListMapView.getSelectedIndex(this.view));
            // With no actions the tap is consumed and the selection kept, so the popup stays.
            if ((contentItem.actions == null)
                    || (contentItem.actions.size() <= 0)) {
                return true;
            }

            // The first action is the fallback; the loop replaces it with the first action marked
            // default, if any.
            ActionItem action = (ActionItem) contentItem.actions
                    .get(0);
            for (int i = 0; i < contentItem.actions.size(); ++i) {
                if (((ActionItem) contentItem.actions.get(i)).isDefault) {
                    action = (ActionItem) contentItem.actions
                            .get(i);
                    break;
                }
            }

            if (action != null) {
                // The selection is cleared before acting, so the next tap on this marker shows the
                // popup again instead of repeating the action.
                CListMapView.setSelectedIndex(this.view, -1);
                // Action code 16 opens MapCardActivity with the item's location; NEW_TASK is added
                // because the start goes through the map view's activity accessor.
                if (action.actionCode == 16) {
                    Intent intent = new Intent(
                            CListMapView.getActivity(this.view),
                            MapCardActivity.class);

                    intent.putExtra("isExtends", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mapitem",
                            contentItem.detail.location);
                    intent.putExtras(bundle);

                    CListMapView.getActivity(this.view).startActivity(
                            intent);
                    return true;
                }

                // Every other action code goes through the shared action dispatcher.
                ActionDispatcher.dispatch(
                        CListMapView.getActivity(this.view), action, null);
            }

            return true;
        } else {
            // The popup is anchored to the tapped marker's point taken from the shared overlay
            // items, whose indexes match markedItems.
            GeoPoint geoPoint = ((OverlayItem) CListMapView.getOverlayItems(this.view)
                    .get(index)).getPoint();

            CListMapView.getMapView().updateViewLayout(
                    CListMapView.getPopupView(),
                    new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, geoPoint,
                            1));

            CListMapView.getPopupView().setVisibility(View.VISIBLE);

            this.popupText = ((TextView) CListMapView.getPopupView()
                    .findViewById(R.id.title));
            // The popup title is the location title of the item in markedItems at the same index
            // as the marker.
            this.popupText.setText(((ContentItem) this.markedItems
                    .get(index)).detail.location.title);

            CListMapView.setSelectedIndex(this.view, index);
        }
        return true;
    }

    /**
     * On tap.
     */
    @Override
    public final boolean onTap(GeoPoint p, MapView mapView) {
        // The popup is hidden on every map tap before the base class handles it, so tapping empty
        // map closes it while a marker tap shows it again through onTap(int).
        CListMapView.getPopupView().setVisibility(View.GONE);
        return super.onTap(p, mapView);
    }
}
