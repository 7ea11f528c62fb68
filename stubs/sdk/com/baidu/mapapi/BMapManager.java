// Stand-in for the Baidu map SDK (v2) class of the same name: the SDK's start with the app's key.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    /** The listener that the SDK tells of network and key events (a test calls it). */
    public MKGeneralListener listener;

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        this.listener = listener;
        return true;
    }
}
