/*
 * Static wrappers over android.util.Log; every method but log passes the caller's own tag through
 * unchanged, and log writes at debug level under one fixed tag.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log.
 */
public final class Logger {

    private static final String TAG = "ZhuiDebug";

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
