/*
 * Retry button of the detail error alert. It starts the view's load task on a new thread and shows
 * the progress dialog again while the load runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeiboDetailPageView;

final class WeiboDetailErrorRetryListener implements DialogInterface.OnClickListener {
   private ErrorAlertTask parent;
   WeiboDetailErrorRetryListener(ErrorAlertTask parent) {
      this.parent = parent;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      (new Thread(WeiboDetailPageView.getLoadTask(this.parent.owner.detailView))).start();
      WeiboDetailPageView.getProgressDialog(this.parent.owner.detailView).show();
   }
}
