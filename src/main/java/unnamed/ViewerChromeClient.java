/*
 * Chrome client that forwards page load progress to the viewer's progress bar. Progress runs from
 * 0 to 100 and is multiplied by 100 to fit Activity.setProgress's 0 to 10000 range.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2060256.ImageViewerActivity;

public final class ViewerChromeClient extends WebChromeClient {
	
	private ImageViewerActivity activity;
	
	public ViewerChromeClient(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	public final void onProgressChanged(WebView view, int progress) {
     	activity.setProgress(progress * 100);
    }
}
