/*
 * Touch listener for a view on the HTML screen. When the view state is collapsed and the collapsed
 * bar is showing, any touch hides that bar and shows the toolbar and bottom bar again. On
 * ACTION_DOWN (0) or ACTION_UP (1) it requests focus for the touched view if it lacks it.
 * Returning false lets the view still handle the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.HtmlModeActivity;

final class FocusTouchListener
          implements View.OnTouchListener
  {
      private HtmlModeSetup owner;

      FocusTouchListener(HtmlModeSetup owner1) {
          this.owner = owner1;
      }

      public final boolean onTouch(View view, MotionEvent event) {
          if(this.owner.host.activity.viewState.collapsed && HtmlModeActivity.getCollapsedBar(this.owner.host.activity).getVisibility() == View.VISIBLE) {
     		HtmlModeActivity.getCollapsedBar(this.owner.host.activity).setVisibility(View.GONE);
          	HtmlModeActivity.getToolbar(this.owner.host.activity).setVisibility(View.VISIBLE);
          	HtmlModeActivity.getBottomBar(this.owner.host.activity).setVisibility(View.VISIBLE);
          }

          switch(event.getAction()) {
          case 0:
          case 1: 
              if(!view.hasFocus()) {
                  view.requestFocus();
              }
          break;
          }


          return false;
      }
  }
