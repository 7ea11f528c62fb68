// Stand-in for the Baidu map SDK (v2) class of the same name: the SDK's general events.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
