package unnamed;

import cn.zhui.client2060256.view.WeiboDetailPageView;

/**
 * Runs on the UI thread to show the action dialog for a failed detail status.
 */
final class WeiboDetailApplyTask implements Runnable {
   private WeiboDetailLoader loader;
   private ActionGroup2 detail;
   WeiboDetailApplyTask(WeiboDetailLoader loader, ActionGroup2 detail) {
      this.loader = loader;
      this.detail = detail;
   }

   @Override
   public final void run() {
      this.loader.view.showActionDialog(WeiboDetailPageView.getActivity(this.loader.view), this.detail);
   }
}
