/*
 * Click listener set on the loaded icon. When the task's item list is not empty, it dispatches the
 * first item as an action, removes the pending hide callback from the activity's handler and hides
 * the hint view at once.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.HtmlModeActivity;

final class IconClickListener
          implements View.OnClickListener {
      private IconLoadTask task;

      IconClickListener(IconLoadTask task1) {
          this.task = task1;
      }

      public final void onClick(View v) {
          if(this.task.items.size() > 0) {
              ActionDispatcher.dispatch(this.task.activity, (ActionItem) this.task.items.get(0), null);
              this.task.activity.handler.removeCallbacks(HtmlModeActivity.getHideRunnable(this.task.activity));
              HtmlModeActivity.getHintView(this.task.activity).setVisibility(View.GONE);
          }
       }
  }
