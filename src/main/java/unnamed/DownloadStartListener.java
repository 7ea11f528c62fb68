/*
 * Web view download listener that asks for confirmation before a download starts, using a yes/no
 * dialog on the app's current activity. Yes hands the URL to a confirm listener; no goes to a
 * cancel listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.InnerWebView;

public final class DownloadStartListener implements DownloadListener {

	
	public DownloadStartListener(InnerWebView webView){
		
	}
	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.notice)
				.setMessage(R.string.download_confirm)
				.setPositiveButton(R.string.yes,	new DownloadConfirmListener2(this,url))
				.setNegativeButton(R.string.no, new DownloadCancelListener(this))
				.show();
	}

}
