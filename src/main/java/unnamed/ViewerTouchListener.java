/*
 * Touch listener that shows the image viewer's controls on every touch and returns false, so the
 * touched view still handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener {
	
	private ImageViewerActivity parent;
	
	public ViewerTouchListener(ImageViewerActivity parent){
		this.parent = parent;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		parent.controls.show();
		return false;
	}
}
