/*
 * Web client for the image viewer. When a page fails to load, it shows a long toast made of the
 * viewer_error string and the error description. onPageFinished only defers to the base class.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.ImageViewerActivity;

public final class ViewerWebClient
extends WebViewClient {
	
	private ImageViewerActivity activity;
	
	public ViewerWebClient(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      Toast.makeText(this.activity, this.activity.getString(R.string.viewer_error) + ": " + description, Toast.LENGTH_LONG).show();
    }
    
	public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }
}
