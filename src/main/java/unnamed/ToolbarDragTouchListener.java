/*
 * Touch listener that drags a view and the toolbar up and down together, and collapses the bars on
 * a tap. It shares the press state, last touch Y and moved flag in HtmlModeActivity with
 * HtmlDragTouchListener. A tap without a drag, while the collapsed bar is hidden, shows the
 * collapsed bar and hides the toolbar and bottom bar; FocusTouchListener can restore them.
 * Returning false leaves the event to the view too.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.HtmlModeActivity;

final class ToolbarDragTouchListener
          implements View.OnTouchListener
  {
      private HtmlModeSetup owner;

      ToolbarDragTouchListener(HtmlModeSetup owner1) {
          this.owner = owner1;
      }

      public final boolean onTouch(View view, MotionEvent event) {
          int action = event.getAction();
          switch(action) {
          case 0: 
				HtmlModeActivity.setLastTouchY(this.owner.host.activity, (int)event.getRawY());
				HtmlModeActivity.setMoved(this.owner.host.activity, false);
				HtmlModeActivity.setPressed(this.owner.host.activity, true);
          break;
          // Unlike HtmlDragTouchListener, every ACTION_UP here clears the pressed flag, whether it
          // ends a tap or a drag.
          case 1: 		
        	  if(!HtmlModeActivity.hasMoved(this.owner.host.activity) && HtmlModeActivity.getCollapsedBar(this.owner.host.activity).getVisibility() != View.VISIBLE) {
		       	HtmlModeActivity.getCollapsedBar(this.owner.host.activity).setVisibility(View.VISIBLE);
	         	HtmlModeActivity.getToolbar(this.owner.host.activity).setVisibility(View.GONE);
	         	HtmlModeActivity.getBottomBar(this.owner.host.activity).setVisibility(View.GONE);
        	}
        	  HtmlModeActivity.setPressed(this.owner.host.activity, false);
          break;
          case 2: 	
              int deltaY = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.owner.host.activity);                  
              int toolbarLeft = HtmlModeActivity.getToolbar(this.owner.host.activity).getLeft();
              int left = view.getLeft();
              int top = view.getTop() + deltaY;
              int toolbarRight = HtmlModeActivity.getToolbar(this.owner.host.activity).getRight();
              int right = view.getRight();
              int bottom = view.getBottom() + deltaY;
              // A move must exceed 5 pixels. Example: last Y 400 and raw Y 390 give deltaY -10.
              // With a view top of 20, top becomes 10, bottom shifts by the same 10, and last Y
              // becomes 390.
              if(HtmlModeActivity.isPressed(this.owner.host.activity) && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5)) {
            	  // The clamps keep the view height: the top edge stops at 0 and the bottom edge
            	  // stops at getMaxBottom.
            	  if(top < 0) {
            		  top = 0;
            		  bottom = top + view.getHeight();
            	  }
            	  if(bottom > HtmlModeActivity.getMaxBottom(this.owner.host.activity)) {
            		  bottom = HtmlModeActivity.getMaxBottom(this.owner.host.activity);
            		  top = bottom - view.getHeight();
            	  }
            	  view.layout(left, top, right, bottom);
                  HtmlModeActivity.getToolbar(this.owner.host.activity).layout(toolbarLeft, top, toolbarRight, bottom);
                  HtmlModeActivity.setLastTouchY(this.owner.host.activity, (int)event.getRawY());
                  HtmlModeActivity.setMoved(this.owner.host.activity, true);
              }
			  break;
          default: 
          break;
          }
          return false;
}
}
