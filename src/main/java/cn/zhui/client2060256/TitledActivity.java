package cn.zhui.client2060256;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

/**
 * The base of the account screens: a title, and a handler that their worker threads post to.
 */
public class TitledActivity extends Activity {

    /**
     * This handler is created while the activity is constructed on the main thread, so posts to it
     * run there.
     */
    protected final Handler handler = new Handler();

    /** Shows title as the screen's title; action is a view for the header's right side (none so far). */
    public void setHeader(String title, View action) {
        setTitle(title);
    }

    public static Handler getHandler(TitledActivity activity) {
        return activity.handler;
    }
}
