/*
 * Touch listener that lets a view on the HTML screen be dragged up and down together with the
 * bottom bar, and treats a tap without a drag as a back action. Press state, last touch Y and a
 * moved flag live in HtmlModeActivity and are shared with ToolbarDragTouchListener. ACTION_DOWN
 * records the start. ACTION_MOVE lays out both views again once the step passes 5 pixels.
 * ACTION_UP without movement goes back in the web view or, with no history left, asks whether to
 * exit.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.HtmlModeActivity;
import cn.zhui.client2060256.R;

final class HtmlDragTouchListener
implements View.OnTouchListener
{
	final HtmlModeSetup owner;

	HtmlDragTouchListener(HtmlModeSetup owner1) {
  this.owner = owner1;
}
public final boolean onTouch(View view, MotionEvent event) {
      boolean handle = false;
         int action = event.getAction();
         int deltaY = 0;
         switch(action) {
         case 0: 
        	 HtmlModeActivity.setLastTouchY(this.owner.host.activity, (int)event.getRawY());
        	 HtmlModeActivity.setPressed(this.owner.host.activity, true);
        	 HtmlModeActivity.setMoved(this.owner.host.activity, false);
         break;
         case 1: 
			if(!HtmlModeActivity.hasMoved(this.owner.host.activity)) {
				// a plain tap goes back in the page history, or asks to exit
				if(this.owner.host.activity.webview.canGoBack()) {
	            this.owner.host.activity.webview.goBack();
	            handle = true;
	            break;	 
				}
				new AlertDialog.Builder(this.owner.host.activity).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(R.string.exit_confirm).setPositiveButton(R.string.yes, new ExitConfirmClickListener(this)).setNegativeButton(R.string.no, new CancelExitClickListener(this)).show();
				// After a tap the pressed flag stays set; only an ACTION_UP that follows a drag
				// clears it.
				break;
			}
			HtmlModeActivity.setPressed(this.owner.host.activity, false);
         break;
         case 2: 
        	 deltaY = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.owner.host.activity);
			int left = view.getLeft();
			int barLeft = HtmlModeActivity.getBottomBar(this.owner.host.activity).getLeft();
			 int top = view.getTop() + deltaY;
			 int right = view.getRight();
			 int barRight = HtmlModeActivity.getBottomBar(this.owner.host.activity).getRight();
			 int bottom = view.getBottom() + deltaY;
			 // A move must exceed 5 pixels. Example: last Y 300 and raw Y 303 give deltaY 3, so
			 // nothing moves and last Y stays 300; at raw Y 306 the view moves by 6 and last Y
			 // becomes 306.
			 if(HtmlModeActivity.isPressed(this.owner.host.activity) && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5)) {
				 // Clamping keeps the height: a top below 0 snaps to 0 with bottom at the view
				 // height, and a bottom past getMaxBottom snaps there with top following.
				 if(top < 0) {						 
					top = 0;
					bottom = top + view.getHeight();
				}
				if(bottom > HtmlModeActivity.getMaxBottom(this.owner.host.activity)) {
					bottom = HtmlModeActivity.getMaxBottom(this.owner.host.activity);						
					top = bottom - view.getHeight();
				}
				view.layout(left, top, right, bottom);
				HtmlModeActivity.getBottomBar(this.owner.host.activity).layout(barLeft, top, barRight, bottom);
		        HtmlModeActivity.setLastTouchY(this.owner.host.activity, (int)event.getRawY());
		        HtmlModeActivity.setMoved(this.owner.host.activity, true);
			}
         break;
         default: 
         break;
         }
         
    return handle;
 }
}
