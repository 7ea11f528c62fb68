/*
 * Opens a server page in an embedded web view that sits behind a splash advertisement. onCreate
 * builds a full-size frame around the web view and starts a worker thread. That thread fetches the
 * ad configuration and then runs SplashAdTask. The ad helpers reach this activity's handler,
 * views, hide runnable, preferences, image flag and two latches only through the static accessors.
 * prepareContent and loadPage then put the frame on screen and start loading the page.
 */
package cn.zhui.client2060256;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client2060256.view.InnerWebView;

import unnamed.AdConfig;
import unnamed.Api;
import unnamed.FadeOutRunnable;
import unnamed.Logger;
import unnamed.PreferenceHelper;
import unnamed.SplashAdTask;

import java.util.concurrent.CountDownLatch;

/**
 * A web app of the server (extra "url") in the embedded web view, opened behind the app's splash
 * advertisement: the server's ad shows when its interval has passed since it last showed, for its
 * time or until a touch closes it, and the page loads once it is gone.
 */
public class PhoneGap extends Activity {

    /**
     * Written by the worker thread; it stays null when loading the ad throws.
     */
    public AdConfig adConfig;
    public ImageView adImageView;
    public LinearLayout adLayout;
    public Handler handler;

    /**
     * Static, so every instance shares it; each onCreate replaces it with a fresh latch of count
     * 1.
     */
    private static CountDownLatch adHiddenLatch;
    private static CountDownLatch adImageLatch;
    private FrameLayout contentRoot;
    private InnerWebView webView;
    private FadeOutRunnable hideAdRunnable;
    private PreferenceHelper prefs;
    /**
     * Changed only through setAdImageLoaded; false until then.
     */
    private boolean adImageLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        adHiddenLatch = new CountDownLatch(1);
        adImageLatch = new CountDownLatch(1);
        hideAdRunnable = new FadeOutRunnable(this);
        contentRoot = new FrameLayout(this);
        webView = new InnerWebView(this);
        // -1 is MATCH_PARENT for both sides, so the web view fills the frame.
        contentRoot.addView(webView, new ViewGroup.LayoutParams(-1, -1));
        // The ad request runs off the main thread. SplashAdTask then runs on that same worker
        // thread even when loading failed, and in that case it sees a null adConfig.
        new Thread(() -> {
            try {
                adConfig = Api.loadSplashAd(this);
            } catch (Exception e) {
                Logger.debug("ZhuiDebug", "splash ad: " + e);
            }
            new SplashAdTask(this).run();
        }).start();
    }

    @Override
    public void onBackPressed() {
        // back() returning true means the web view handled the key itself; only otherwise does the
        // activity's default back handling run.
        if (!webView.back())
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1 the web view always gets an answer: the picked Uri, or null when the pick
        // was cancelled or returned no data.
        if (requestCode == 1)
            webView.onFileChosen(resultCode == RESULT_OK && data != null ? data.getData() : null);
    }

    /** The embedded web view that shows the page. */
    public static InnerWebView getWebView(PhoneGap pg) {
        return pg.webView;
    }

    /**
     * Returns the same frame as getContentRoot, typed as a ViewGroup so that views can be added to
     * it.
     */
    public static ViewGroup getAdContainer(PhoneGap pg) {
        return pg.contentRoot;
    }

    public static View getContentRoot(PhoneGap pg) {
        return pg.contentRoot;
    }

    public static Runnable getHideAdRunnable(PhoneGap pg) {
        return pg.hideAdRunnable;
    }

    public static CountDownLatch getAdHiddenLatch() {
        return adHiddenLatch;
    }

    public static CountDownLatch getAdImageLatch() {
        return adImageLatch;
    }

    public static PreferenceHelper getPrefs(PhoneGap pg) {
        return pg.prefs;
    }

    public static void setPrefs(PhoneGap pg, PreferenceHelper prefs) {
        pg.prefs = prefs;
    }

    public static boolean isAdImageLoaded(PhoneGap pg) {
        return pg.adImageLoaded;
    }

    public static void setAdImageLoaded(PhoneGap pg, boolean loaded) {
        pg.adImageLoaded = loaded;
    }

    /** Shows the page's screen (under the ad, while it shows). */
    public static void prepareContent(PhoneGap pg) {
        // The parent check keeps setContentView from running again once the frame is attached, so
        // repeated calls do nothing.
        if (pg.contentRoot.getParent() == null)
            pg.setContentView(pg.contentRoot);
    }

    public static void loadPage(PhoneGap pg, String url) {
        pg.webView.loadUrl(url);
    }
}
