package cn.zhui.client2060256;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.BMapManager;
import com.tencent.mm.sdk.openapi.IWXAPI;

import unnamed.GeneralEventListener;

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
    /** The source ids of the terms of use and the privacy policy that the login links open ("" = none); the home menu gives them. */
    public static String termsSourceId = "";
    public static String policySourceId = "";
    /** Leaves out the second load of the product page (its shop block). */
    public static boolean skipExtraLoad;
    /** The Baidu map SDK, started with the app; it reports its events to GeneralEventListener. */
    public BMapManager mapManager;
    /** The map SDK accepted the app's key (cleared when it refuses it). */
    public boolean permissionOk = true;
    /** Back was pressed once on the launcher; a second press soon after ends the app (BackPressResetTask clears it). */
    private boolean ready;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that anything started below can already reach the instance.
        instance = this;
        wxApi = new IWXAPI();
        mapManager = new BMapManager(this);
        mapManager.init(getString(R.string.map_key), new GeneralEventListener());
        // The background check of new content runs when the settings have it on.
        if (getSharedPreferences("cn.zhui.client2060256_preferences", 0).getBoolean("bgnotification", false) && getString(R.string.push_type).equals("http"))
            startService(new Intent(this, CheckNewService.class));
        // The front screen is set on create as well as on resume, so app-wide dialogs have a
        // screen before the first resume.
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
                // Cleared only when the screen that ends is still the one in front, so an older
                // screen ending does not wipe a newer one.
                if (currentActivity == activity)
                    currentActivity = null;
            }
        });
    }

    /**
     * Static accessors for the private back-press flag.
     */
    public static void setReady(MyApplication app, boolean ready) {
        app.ready = ready;
    }

    public static boolean isReady(MyApplication app) {
        return app.ready;
    }

    /** Before the app ends: the screen in front is closed. */
    public void exitApp() {
        // Null when no screen is alive. Only the front screen is finished here.
        if (currentActivity != null)
            currentActivity.finish();
    }
}
