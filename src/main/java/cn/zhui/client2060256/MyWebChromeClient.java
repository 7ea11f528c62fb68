package cn.zhui.client2060256;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client over another one: the callbacks it doesn't handle itself go to the chained
 * client. Pages ask for a file through openFileChooser, in the three forms of the older WebViews;
 * the newer WebView's file chooser request is passed to the three-argument form.
 */
public class MyWebChromeClient extends WebChromeClient {

    private final WebChromeClient chained;

    /**
     * chained must not be null: the three forwarded callbacks call it directly.
     */
    public MyWebChromeClient(WebChromeClient chained) {
        this.chained = chained;
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType, "");
    }

    public void openFileChooser(ValueCallback uploadMsg) {
        openFileChooser(uploadMsg, "", "");
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Only the first accept type is passed on; when there is none, "" is passed.
        String[] types = fileChooserParams.getAcceptTypes();
        openFileChooser(new ValueCallback<Uri>() {
            public void onReceiveValue(Uri value) {
                // A null answer stays null, which the newer API takes as a cancel. A single file
                // becomes a one-element array.
                filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
            }
        }, types.length > 0 ? types[0] : "", "");
        // Returning true takes the request, so the callback must be answered, and only once.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return chained.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        chained.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        chained.onReceivedTitle(view, title);
    }
}
