/*
 * Pauses the map view that CListMapView exposes through its static accessor.
 */
package unnamed;

import cn.zhui.client2060256.view.CListMapView;

public class CListMapPauser
{
	public CListMapPauser(CListMapView clistMapView)
	{
	}
	
	public void pauseMap()
	{
		CListMapView.getMapView().onPause();
		
	}
}
