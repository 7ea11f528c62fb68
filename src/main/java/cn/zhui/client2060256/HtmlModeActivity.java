package cn.zhui.client2060256;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.FadeOutTask;
import unnamed.HtmlModeConfig;
import unnamed.HtmlModeHost;

import java.util.concurrent.CountDownLatch;

/**
 * The HTML app mode: the app as one web page of the server (extra "ActionItem", whose query names
 * the mode's settings), behind a splash icon, with a toolbar (back, forward, exit) and a refresh
 * button that can be dragged up and down; a tap on the toolbar's handle collapses the bars, the
 * expand button or a touch on the page brings them back. The page may call the app as "zhuievent".
 */
public class HtmlModeActivity extends Activity {

    /** Whether the bars are allowed to come back at a touch on the page, once collapsed. */
    public static final class ViewState {
        public boolean collapsed;
    }

    public Handler handler;
    public ActionItem actionItem;
    public HtmlModeConfig config;
    /** The mode's settings: settings.mode 0 makes the splash icon open the mode's first action. */
    public HtmlModeConfig settings;
    /**
     * The field is final, so the state object stays the same for the life of the activity.
     */
    public final ViewState viewState = new ViewState();
    public String pageTitle = "";
    public String url = "";
    public WebView webview;

    /**
     * A new latch of count 1 is made on each create; getLatch hands out the latest, so a newer
     * instance replaces an older one's latch.
     */
    private static CountDownLatch latch;
    private LinearLayout toolbar;
    private ImageView back, forward, forward2, expand, exit, refresh;
    private View bottomBar, collapsedBar, hintView;
    private ValueCallback uploadCallback;
    private boolean iconsLoaded;
    /** The finger is down on a draggable bar. */
    private boolean pressed;
    /** The finger moved the bar since it went down. */
    private boolean moved;
    private int lastTouchY;
    private FadeOutTask hideRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_mode);
        // Made on the main thread, so what is posted to it runs on the main thread.
        handler = new Handler();
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        latch = new CountDownLatch(1);
        hideRunnable = new FadeOutTask(this);
        bottomBar = findViewById(R.id.html_bottom_bar);
        collapsedBar = findViewById(R.id.html_collapsed_bar);
        hintView = findViewById(R.id.html_hint);
        // The state starts as collapsed.
        viewState.collapsed = true;
        // toolbar must be set through setWebviewToolbar before this click can run.
        findViewById(R.id.html_expand).setOnClickListener(v -> {
            collapsedBar.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        });
        // The host runs on its own thread.
        new Thread(new HtmlModeHost(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 answers the upload callback. A cancel or an empty answer gives null, and
        // the callback is cleared so it is answered once.
        if (requestCode == 1 && uploadCallback != null) {
            uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            uploadCallback = null;
        }
    }

    /**
     * Static access to the private views and state, for code outside this class.
     */
    public static void setWebviewToolbar(HtmlModeActivity activity, LinearLayout v) { activity.toolbar = v; }
    public static void setBack(HtmlModeActivity activity, ImageView v) { activity.back = v; }
    public static void setForward(HtmlModeActivity activity, ImageView v) { activity.forward = v; }
    public static void setForward2(HtmlModeActivity activity, ImageView v) { activity.forward2 = v; }
    public static void setExpand(HtmlModeActivity activity, ImageView v) { activity.expand = v; }
    public static void setExit(HtmlModeActivity activity, ImageView v) { activity.exit = v; }
    public static void setRefresh(HtmlModeActivity activity, ImageView v) { activity.refresh = v; }

    public static ImageView getBackButton(HtmlModeActivity activity) { return activity.back; }
    public static ImageView getForwardButton(HtmlModeActivity activity) { return activity.forward; }
    public static ImageView getExpandButton(HtmlModeActivity activity) { return activity.expand; }
    public static ImageView getExitButton(HtmlModeActivity activity) { return activity.exit; }
    public static ImageView getRefreshButton(HtmlModeActivity activity) { return activity.refresh; }
    /** The toolbar's drag handle; a tap on it collapses the bars. */
    public static ImageView getToolbarHandle(HtmlModeActivity activity) { return activity.forward2; }
    public static LinearLayout getToolbar(HtmlModeActivity activity) { return activity.toolbar; }
    public static View getBottomBar(HtmlModeActivity activity) { return activity.bottomBar; }
    public static View getCollapsedBar(HtmlModeActivity activity) { return activity.collapsedBar; }
    public static View getHintView(HtmlModeActivity activity) { return activity.hintView; }
    public static Runnable getHideRunnable(HtmlModeActivity activity) { return activity.hideRunnable; }
    public static CountDownLatch getLatch() { return latch; }

    public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) { activity.uploadCallback = callback; }
    public static ValueCallback getUploadCallback(HtmlModeActivity activity) { return activity.uploadCallback; }
    public static void setIconsLoaded(HtmlModeActivity activity, boolean loaded) { activity.iconsLoaded = loaded; }
    public static boolean isIconsLoaded(HtmlModeActivity activity) { return activity.iconsLoaded; }

    public static void setPressed(HtmlModeActivity activity, boolean pressed) { activity.pressed = pressed; }
    public static boolean isPressed(HtmlModeActivity activity) { return activity.pressed; }
    public static void setMoved(HtmlModeActivity activity, boolean moved) { activity.moved = moved; }
    public static boolean hasMoved(HtmlModeActivity activity) { return activity.moved; }
    public static void setLastTouchY(HtmlModeActivity activity, int y) { activity.lastTouchY = y; }
    public static int getLastTouchY(HtmlModeActivity activity) { return activity.lastTouchY; }
    /** How far down a dragged bar may go: the screen's height. */
    public static int getMaxBottom(HtmlModeActivity activity) { return activity.findViewById(R.id.html_root).getHeight(); }
}
