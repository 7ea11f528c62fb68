package cn.zhui.client2060256;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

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
    /** The screen in front, for dialogs of code that has no screen of its own. */
    public static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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
