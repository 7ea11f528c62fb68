/*
 * Close button of the detail error alert: it finishes the detail page's activity, reached through
 * the alert task's owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeiboDetailPageView;

final class WeiboDetailErrorCloseListener implements DialogInterface.OnClickListener {
   private ErrorAlertTask parent;
   WeiboDetailErrorCloseListener(ErrorAlertTask parent) {
      this.parent = parent;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      WeiboDetailPageView.getActivity(this.parent.owner.detailView).finish();
   }
}
