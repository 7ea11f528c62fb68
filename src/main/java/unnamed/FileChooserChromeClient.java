/*
 * Chrome client for the HTML screen that answers WebView file-upload requests and JavaScript
 * alerts. Each openFileChooser overload stores the upload callback in HtmlModeActivity and starts
 * a GET_CONTENT chooser with request code 1, under which the activity receives the picked file.
 * The two- and three-argument forms pick images only and replace any stored callback. The
 * one-argument form accepts any type and starts only when no callback is stored yet. Alerts are
 * shown as a native dialog instead of the WebView's own.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2060256.HtmlModeActivity;
import cn.zhui.client2060256.MyWebChromeClient;
import cn.zhui.client2060256.R;

final class FileChooserChromeClient
             extends MyWebChromeClient {
 private HtmlModeSetup owner;

    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        HtmlModeActivity.setUploadCallback(this.owner.host.activity, uploadMsg);
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.owner.host.activity.startActivityForResult(Intent.createChooser(i, this.owner.host.activity.getString(R.string.fileselect_title)), 1);
        }

    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        HtmlModeActivity.setUploadCallback(this.owner.host.activity, uploadMsg);
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.owner.host.activity.startActivityForResult(Intent.createChooser(i, this.owner.host.activity.getString(R.string.fileselect_title)), 1);
    }

    public final void openFileChooser(ValueCallback uploadMsg) {
        if(HtmlModeActivity.getUploadCallback(this.owner.host.activity) == null) {
        HtmlModeActivity.setUploadCallback(this.owner.host.activity, uploadMsg);
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("*/*");
        this.owner.host.activity.startActivityForResult(Intent.createChooser(i, this.owner.host.activity.getString(R.string.download_filechooser)), 1);
        }
    }

    /**
     * The chain client goes to MyWebChromeClient's constructor, and owner gives access to the host
     * activity.
     */
    FileChooserChromeClient(HtmlModeSetup owner1, WebChromeClient chain) {
        super(chain);
        this.owner = owner1;
    }

    

    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        AlertDialog.Builder ab = new AlertDialog.Builder(this.owner.host.activity).setTitle(R.string.notice).setMessage((CharSequence) message).setNegativeButton(R.string.msg_yes, new JsAlertCancelListener(this));
        ab.setCancelable(false);
        ab.create();
        ab.show();
        // cancel() is called at once, so the page's alert() returns without waiting for the
        // dialog; returning true tells the WebView the alert was handled, so it shows none of its
        // own.
        jsResult.cancel();
        return true;
     }
}
