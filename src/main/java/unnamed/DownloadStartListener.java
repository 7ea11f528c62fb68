package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.InnerWebView;

/**
 * Turns every WebView download into a confirmation dialog; the confirm and cancel listeners
 * receive the URL and this listener.
 */
public final class DownloadStartListener implements DownloadListener {

	
	/**
	 * The web view argument is accepted but not kept.
	 */
	public DownloadStartListener(InnerWebView webView){
		
	}
	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.icon)
				.setTitle(2131165224)
				.setMessage(R.string.download_confirm)
				.setPositiveButton(2131165221,	new DownloadConfirmListener2(this,url))
				.setNegativeButton(2131165222, new DownloadCancelListener(this))
				.show();
	}

}
