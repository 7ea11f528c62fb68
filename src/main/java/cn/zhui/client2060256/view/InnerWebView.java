package cn.zhui.client2060256.view;

import android.app.Activity;
import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.DownloadStartListener;
import unnamed.InnerWebChromeClient;
import unnamed.HistoryEntry;
import unnamed.WebViewClientImpl;

import java.util.Stack;

/**
 * A web view inside the app's screens: it keeps its own back history, opens the app's links as
 * actions, asks before a download, lets the page pick a file (the activity passes the result of
 * request 1 to mUploadMessage) and shows the page's alerts as dialogs.
 */
public class InnerWebView extends WebView {

    public String OrgTitle = "";
    public Activity context;
    public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
    public Handler mHandler = new Handler();
    public ValueCallback mUploadMessage;

    public InnerWebView(Activity context) {
        super(context);
        this.context = context;
        // createInstance must run before CookieSyncManager.getInstance is used.
        CookieSyncManager.createInstance(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBlockNetworkImage(true);
        setWebViewClient(new WebViewClientImpl(this));
        setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
        setDownloadListener(new DownloadStartListener(this));
    }

    /** Goes back one page of its history; false when there is none. */
    public boolean back() {
        // Fewer than two entries means there is no earlier page to go to.
        if (historyback.size() < 2)
            return false;
        // Both the current entry and the one below it are removed; the one below is loaded, so the
        // stack shrinks by two.
        historyback.pop();
        loadUrl(historyback.pop().url);
        return true;
    }

    /** Passes the picked file (or none) to the page that asked for it. */
    public void onFileChosen(android.net.Uri uri) {
        if (mUploadMessage != null)
            mUploadMessage.onReceiveValue(uri);
        // Cleared so that a later result is never delivered to the same callback a second time.
        mUploadMessage = null;
    }
}
