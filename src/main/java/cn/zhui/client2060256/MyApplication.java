package cn.zhui.client2060256;

import android.app.Activity;
import android.app.Application;

/**
 * The application: the state that every screen shares.
 */
public class MyApplication extends Application {

    public static MyApplication instance;
    /** The user has logged in (the device's own account does not count). */
    public static boolean loggedIn;
    /** The home menu's style; 26 is the style with prices and no options cell. */
    public static int styleId;
    /** The count shown on the cart entry of the home menu. */
    public static int badgeCount;
    /** The activity on screen (the last BaseActivity resumed). */
    public static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
