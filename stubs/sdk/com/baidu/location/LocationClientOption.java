// Stand-in for the Baidu location SDK class of the same name: how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }
}
