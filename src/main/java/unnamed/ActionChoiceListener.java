/*
 * Handles a tap in a choice dialog built from an action group. An index inside the group's item
 * list dispatches that action item, and the index just past the list starts a background load
 * while the group is not fully loaded.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeiboDetailPageView;

public final class ActionChoiceListener implements DialogInterface.OnClickListener {
   private ActionGroup2 status;
   private CharSequence[] items;
   private WeiboDetailPageView view;
   private Context context;
   public ActionChoiceListener(WeiboDetailPageView view, ActionGroup2 status, Context context, CharSequence[] items) {
      this.view = view;
      this.status = status;
      this.context = context;
      this.items = items;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // For example, with 3 items, which 0 to 2 dispatch an action, and which 3 starts a load only
      // if allLoaded is false. Any higher index does nothing.
      if(which < this.status.items.size()) {
         ActionDispatcher.dispatch(this.context, (ActionItem)this.status.items.get(which), null);
      } else if(which == this.status.items.size() && !this.status.allLoaded) {
         (new Thread(WeiboDetailPageView.getLoadTask(this.view))).start();
      }
   }
}
