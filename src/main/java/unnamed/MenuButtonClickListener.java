/*
 * Click listener that calls toggle on the image viewer's controls each time the view it is
 * attached to is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.ImageViewerActivity;

public final class MenuButtonClickListener implements View.OnClickListener {
	
    private ImageViewerActivity activity;
	
	public MenuButtonClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}
    
	public final void onClick(View v) {
    	activity.controls.toggle();
    }
}
