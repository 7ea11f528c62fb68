/*
 * Touch listener for the image viewer. It shows the controls on any touch and, on ACTION_DOWN or
 * ACTION_UP, requests focus for the touched view if it lacks it. Returning false lets the view
 * handle the event as well.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.ImageViewerActivity;

public final class ViewerFocusTouchListener implements View.OnTouchListener {
	
	private ImageViewerActivity parent;
	
	public ViewerFocusTouchListener(ImageViewerActivity parent){
		this.parent = parent;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		 parent.controls.show();
         switch(event.getAction()) {
         case MotionEvent.ACTION_DOWN:
         case MotionEvent.ACTION_UP:
             if(!v.hasFocus()) {
                 v.requestFocus();
             }
         break;
         }
         return false;
	}
}
