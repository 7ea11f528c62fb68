/*
 * Flips the map's location tracking and brings the location client, compass and locate button in
 * line with the new state. When tracking is on, the client is started if needed, the location
 * options are applied and a fix is requested. When it is off, the client is stopped.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListMapView;

final class LocateToggleRunnable
  implements Runnable
{
  private LocateToggleListener listener;

  LocateToggleRunnable(LocateToggleListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    CListMapView.setLocating(this.listener.view, !CListMapView.isLocating(this.listener.view));

    if (CListMapView.isLocating(this.listener.view))
    {
      // The started check avoids calling start on a client that is already running.
      if (!CListMapView.getLocationClient(this.listener.view).isStarted())
      {
        CListMapView.getLocationClient(this.listener.view).start();
      }

      // Options are applied before requestLocation so the request uses the current settings.
      CListMapView.applyLocationOption(this.listener.view);

      CListMapView.getLocationClient(this.listener.view).requestLocation();
      CListMapView.getLocationOverlay(this.listener.view).enableCompass();

      // 设置开关背景
      CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.locate_on);
    }
    else
    {
      // Stop is only called on a started client, mirroring the start check above.
      if (CListMapView.getLocationClient(this.listener.view).isStarted())
      {
        CListMapView.getLocationClient(this.listener.view).stop();
      }

      CListMapView.getLocationOverlay(this.listener.view).disableCompass();

      // 设置开关背景
      CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.locate_off);
    }
  }
}
