/*
 * Shows an alert with an exception's message for the detail page. Its retry button reloads, and
 * its other button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeiboDetailPageView;

final class ErrorAlertTask implements Runnable {
   /**
    * Package-visible so both button listeners can reach the detail view through it.
    */
   final HtmlLoadRunnable owner;
   private Exception error;
   ErrorAlertTask(HtmlLoadRunnable owner, Exception error) {
      this.owner = owner;
      this.error = error;
   }

   @Override
   public final void run() {
      // Any failure while building or showing the alert is only printed, so run never throws.
      try {
         new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.owner.detailView)).setIcon(R.drawable.alert).setTitle(R.string.notice)
               .setMessage(this.error.getMessage()).setPositiveButton(R.string.default_retry, new WeiboDetailErrorRetryListener(this))
               .setNegativeButton(R.string.msg_yes, new WeiboDetailErrorCloseListener(this)).show();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
