/*
 * Restores the given Bundle's saved state into the map view returned by CListMapView's static
 * accessor.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2060256.view.CListMapView;

public class CListMapStateRestorer
{
	public CListMapStateRestorer(CListMapView clistMapView)
	{
	}
	
	public void restoreState(Bundle paramBundle)
	{
		CListMapView.getMapView().onRestoreInstanceState(paramBundle);
		
	}
}
