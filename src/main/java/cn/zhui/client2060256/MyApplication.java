package cn.zhui.client2060256;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.IWXAPI;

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
    /** The screen in front, on which app-wide dialogs show. */
    public static Activity currentActivity;
    /** WeChat, for sharing to it. */
    public static IWXAPI wxApi;
    /** The source ids of the terms of use and the privacy policy that the login links open ("" = none). */
    public static String termsSourceId = "";
    public static String policySourceId = "";
    /** Leaves out the second load of the product page (its shop block). */
    public static boolean skipExtraLoad;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxApi = new IWXAPI();
        // The background check of new content runs when the settings have it on.
        if (getSharedPreferences("cn.zhui.client2060256_preferences", 0).getBoolean("bgnotification", false) && getString(R.string.push_type).equals("http"))
            startService(new Intent(this, CheckNewService.class));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            public void onActivityCreated(Activity activity, Bundle state) {
                currentActivity = activity;
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity)
                    currentActivity = null;
            }
        });
    }

    /** Before the app ends: the screen in front is closed. */
    public void exitApp() {
        if (currentActivity != null)
            currentActivity.finish();
    }
}
