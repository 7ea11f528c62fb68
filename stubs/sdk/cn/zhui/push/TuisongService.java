// Stand-in for the push SDK's service (cn.zhui.push.TuisongService), which keeps a socket to the
// push server when the setting push_type is "socket". This one is a plain service that does nothing.
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
