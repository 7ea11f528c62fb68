/*
 * Tracks location updates for the main activity, storing each fix and publishing it as a
 * latitude,longitude string in UrlBuilder.latLng. While the menu data is still null, a location
 * fix or a disabled provider starts the load task on a new thread, unless isLoadCalled reports
 * that loading has already begun.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import cn.zhui.client2060256.main;

public final class LocationUpdateListener
    implements LocationListener
{

    public LocationUpdateListener(main main1)
    {
        activity = main1;
    }

    public final void onLocationChanged(Location location)
    {
        main.setLocation(activity, location);
        // The coordinates are read back through getLastKnownLocation, which depends on setLocation
        // above running first.
        UrlBuilder.latLng = (new StringBuilder()).append(main.getLastKnownLocation(activity).getLatitude()).append(",").append(main.getLastKnownLocation(activity).getLongitude()).toString();
        if(main.getMenuData(activity) == null)
        {
            Logger.log("locationManager.removeUpdates");
            // Only the network provider is unregistered here, and other providers keep reporting.
            if("network".equals(location.getProvider()))
                main.getLocationManager(activity).removeUpdates(this);
            if(!main.isLoadCalled(activity))
            {
                Logger.log("loadContent 3");
                main.setLoading(activity, true);
                (new Thread(main.getLoadTask(activity))).start();
            }
        }
    }

    public final void onProviderDisabled(String s)
    {
        if(main.getMenuData(activity) == null && !main.isLoadCalled(activity))
        {
            main.setLoading(activity, true);
            (new Thread(main.getLoadTask(activity))).start();
        }
    }

    public final void onProviderEnabled(String s)
    {
    }

    public final void onStatusChanged(String s, int i, Bundle bundle)
    {
        // Codes 0, 1 and 2 are LocationProvider's out-of-service, temporarily unavailable and
        // available statuses, and each is only logged.
        switch(i)
        {
        default:
            return;

        case 0:
            Logger.info("GPS", "\u5F53\u524DGPS\u72B6\u6001\u4E3A\u670D\u52A1\u533A\u5916\u72B6\u6001");
            break;

        case 1:
            Logger.info("GPS", "\u5F53\u524DGPS\u72B6\u6001\u4E3A\u6682\u505C\u670D\u52A1\u72B6\u6001");
            break;

        case 2:
            Logger.info("GPS", "\u5F53\u524DGPS\u72B6\u6001\u4E3A\u53EF\u89C1\u72B6\u6001");
            break;
        }
    }

    private main activity;
}
