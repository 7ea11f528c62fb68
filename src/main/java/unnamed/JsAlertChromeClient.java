/*
 * Replaces the WebView's JavaScript alert with an app dialog that carries the error title, the
 * page's message and a close button handled by JsAlertCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2060256.MyWebChromeClient;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAroundDetailView;

public final class JsAlertChromeClient extends MyWebChromeClient {

    private final WeShopAroundDetailView detailView;

    public JsAlertChromeClient(WeShopAroundDetailView detailView, WebChromeClient client) {
        super(client);
        this.detailView = detailView;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog is built on the detail view's activity (a dialog needs an activity's window).
        AlertDialog.Builder b = new AlertDialog.Builder(WeShopAroundDetailView.getActivity(detailView)).setTitle(R.string.error_title).setMessage(message).
            setNegativeButton(R.string.default_close, new JsAlertCancelListener(this));
        b.setCancelable(true);
        b.create();
        b.show();
        // Cancelling the JsResult at once lets the page's script go on without waiting for the
        // dialog to close.
        result.cancel();
        // Returning true tells the WebView that the alert is handled, so it shows no dialog of its
        // own.
        return true;
    }
}
