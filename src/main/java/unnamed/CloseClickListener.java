/*
 * Click listener that finishes the image viewer activity it was built with, which closes that
 * screen on any tap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener {
	
	private ImageViewerActivity activity;
	
	public CloseClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
      activity.finish();
    }
}
