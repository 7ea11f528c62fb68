/*
 * Handles taps on the map's locate button by posting a LocateToggleRunnable to the map view's
 * handler, which flips location tracking on or off.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CListMapView;

public final class LocateToggleListener
  implements View.OnClickListener
{
  final CListMapView view;

  public LocateToggleListener(CListMapView view)
  {
    this.view = view;
  }

  public final void onClick(View clicked)
  {
    CListMapView.getHandler(this.view).post(new LocateToggleRunnable(this));
  }
}
