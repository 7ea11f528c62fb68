/*
 * Posted by the detail loader when the fetched detail reports failure. It shows an action dialog
 * for that status group on the detail page's activity.
 */
package unnamed;

import cn.zhui.client2060256.view.WeiboDetailPageView;

final class WeiboDetailApplyTask implements Runnable {
   private WeiboDetailLoader loader;
   private ActionGroup2 status;
   WeiboDetailApplyTask(WeiboDetailLoader loader, ActionGroup2 status) {
      this.loader = loader;
      this.status = status;
   }

   @Override
   public final void run() {
      this.loader.view.showActionDialog(WeiboDetailPageView.getActivity(this.loader.view), this.status);
   }
}
