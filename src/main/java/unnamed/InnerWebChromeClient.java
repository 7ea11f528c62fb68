/*
 * Chrome client for the inner web view. It answers file-upload requests by storing the page's
 * upload callback on the web view and opening a system chooser for a result with request code 1.
 * It also shows JavaScript alerts as native dialogs. The two overloads that take an accept type
 * always ask for images. The one-argument overload asks for any file type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.MyWebChromeClient;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient {

	private InnerWebView webView;
	
	public InnerWebChromeClient(InnerWebView innerWebView,WebChromeClient client) {
		super(client);
		this.webView = innerWebView;
	}	


	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadCallback,
			String acceptType, String capture) {
		// Replaces any callback still stored from an earlier request.
		this.webView.mUploadMessage = uploadCallback;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(
				Intent.createChooser(i, webView.context.getString(R.string.fileselect_title)),
				1);
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadCallback,
			String acceptType) {
		this.webView.mUploadMessage = uploadCallback;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(
				Intent.createChooser(i,webView.context.getString(R.string.fileselect_title)),
				1);

	}

	@Override
	public final void openFileChooser(ValueCallback uploadCallback) {
		// If a callback from an earlier request is still stored, this request starts no chooser
		// and its callback is left unanswered by this method.
		if (this.webView.mUploadMessage == null) {
			this.webView.mUploadMessage = uploadCallback;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			webView.context.startActivityForResult(
					Intent.createChooser(i,webView.context.getString(R.string.download_filechooser)),
					1);
		}
	}
	
	@Override
	public final boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.notice)
				.setMessage(message)
				.setNegativeButton(R.string.msg_yes,
						new JsAlertCancelListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The alert result is cancelled at once rather than when the dialog closes, so the page's
		// script continues without waiting for the user. Returning true tells the web view the
		// alert was handled.
		result.cancel();
		return true;
	}
}
