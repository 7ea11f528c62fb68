/*
 * Map SDK general listener. Network and key-permission events are logged and shown to the user as
 * a long toast built from the same string resource. Only a non-zero permission code changes state,
 * by clearing MyApplication.permissionOk; a network event never changes state.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

// 处理一些通用事件
public final class GeneralEventListener implements MKGeneralListener {
    /**
    * 网络错误事件
    */
    public final void onGetNetworkState(int iError) {
        Logger.debug("MyGeneralListener", "onGetNetworkState error is " + iError);
        // The toast uses the application context, so it does not depend on any activity being
        // open.
        Toast.makeText(MyApplication.instance.getApplicationContext(), 
        MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
     }
    /**
    * 授权验证结果事件
    */
    public final void onGetPermissionState(int iError) {
       Logger.debug("MyGeneralListener", "onGetPermissionState error is " + iError);
       // A code other than 0 (the key was refused) shows the toast and clears permissionOk.
       if (iError != 0) {
           Toast.makeText(MyApplication.instance.getApplicationContext(), 
           MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
           MyApplication.instance.permissionOk = false;
         }
     }
}
