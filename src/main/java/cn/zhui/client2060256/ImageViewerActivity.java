/*
 * Sets up a window with a progress bar, the viewer layout and a WebView with built-in zoom, then
 * starts a background task that loads the picture's address. The WebView's page and chrome
 * callbacks, the touches on the WebView and the controls, and the menu-button, Close and menu
 * clicks all go to helper classes that receive this activity. Those helpers reach its state
 * through the public controls and webView fields and the static getImageUrl.
 */
package cn.zhui.client2060256;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.MenuButtonClickListener;
import unnamed.CloseClickListener;
import unnamed.ImageUrlBuilder;
import unnamed.ViewerMenuAdapter;
import unnamed.ViewerChromeClient;
import unnamed.ViewerControls;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerLoadTask;
import unnamed.ViewerTouchListener;
import unnamed.ViewerWebClient;

/**
 * The picture "SourceID" full size in a WebView (to zoom and pan). A touch shows the controls:
 * Close, and a menu with Home and Reload.
 */
public class ImageViewerActivity extends Activity {

    public ViewerControls controls;
    public WebView webView;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.image_viewer);
        // The picture's address for the SourceID extra, with 0 and 0 passed as the width and
        // height arguments where the dialog passes its target size.
        imageUrl = ImageUrlBuilder.build(this, getIntent().getStringExtra("SourceID"), 0, 0);
        controls = new ViewerControls(findViewById(R.id.viewer_controls));
        webView = (WebView) findViewById(R.id.viewer_webview);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new ViewerWebClient(this));
        webView.setWebChromeClient(new ViewerChromeClient(this));
        webView.setOnTouchListener(new ViewerFocusTouchListener(this));
        findViewById(R.id.viewer_controls).setOnTouchListener(new ViewerTouchListener(this));
        findViewById(R.id.viewer_menu_button).setOnClickListener(new MenuButtonClickListener(this));
        findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));
        // The menu gets one ActionItem per code, 100 then 105, in that order; only actionCode is
        // set on each.
        ArrayList entries = new ArrayList();
        for (int code : new int[] { 100, 105 }) {
            ActionItem entry = new ActionItem();
            entry.actionCode = code;
            entries.add(entry);
        }
        ((ListView) findViewById(R.id.viewer_menu)).setAdapter(new ViewerMenuAdapter(this, this, entries));
        // The load starts last, after every listener and the menu adapter are in place.
        new ViewerLoadTask(this, imageUrl).execute();
    }

    public static String getImageUrl(ImageViewerActivity a) {
        return a.imageUrl;
    }
}
