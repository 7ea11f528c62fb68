package cn.zhui.client2060256;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/**
 * What the pages of the HTML app mode may call, as "zhuievent": open one of the app's actions,
 * or leave the HTML app.
 */
public class JavascriptInterface {

    private final HtmlModeActivity activity;

    public JavascriptInterface(HtmlModeActivity activity) {
        this.activity = activity;
    }

    /** Opens the action of the code with its query, as a menu entry would. */
    @android.webkit.JavascriptInterface
    public void openAction(final int actionCode, final String actionParam, final String title) {
        final ActionItem item = new ActionItem();
        item.actionCode = actionCode;
        item.actionParam = actionParam;
        item.title = title;
        activity.handler.post(new Runnable() {
            public void run() {
                ActionDispatcher.dispatch(activity, item, null);
            }
        });
    }

    /** Closes the HTML app. */
    @android.webkit.JavascriptInterface
    public void close() {
        // Posted as well, so that finish runs on the UI thread.
        activity.handler.post(new Runnable() {
            public void run() {
                activity.finish();
            }
        });
    }
}
