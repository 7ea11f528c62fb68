/*
 * Loads the current tab's page of a weibo detail in the background and stores it in the view. It
 * then posts, through the view's handler, either an action dialog for a failed status or the list
 * update for a success.
 */
package unnamed;

import cn.zhui.client2060256.view.WeiboDetailPageView;

public final class WeiboDetailLoader implements Runnable {
   /**
    * Package-visible so the posted tasks can reach the view.
    */
   final WeiboDetailPageView view;
   public WeiboDetailLoader(WeiboDetailPageView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      try {
         // Tabs 1 and 2 each keep their own page counter and ask for their own list; any other tab keeps the previous detail,
         // which may be null.
         switch(WeiboDetailPageView.getCurrentTab(this.view)) {
         case 1:
            WeiboDetailPageView.setDetail(this.view, Api.getWeiboDetail(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getWeiboId(this.view), WeiboDetailPageView.getFirstTabPage(this.view), false));
            break;
         case 2:
            WeiboDetailPageView.setDetail(this.view, Api.getWeiboDetail(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getWeiboId(this.view), WeiboDetailPageView.getSecondTabPage(this.view), true));
            break;
         default:
            break;
         }

         // On failure the dialog is dismissed here, because the posted dialog task does not
         // dismiss it; on success, WeiboDetailListUpdateTask dismisses it.
         if(!WeiboDetailPageView.getDetail(this.view).status.success) {
            ActionGroup2 status = WeiboDetailPageView.getDetail(this.view).status;
            WeiboDetailPageView.getHandler(this.view).post(new WeiboDetailApplyTask(this, status));
            WeiboDetailPageView.getProgressDialog(this.view).dismiss();
         } else {
            WeiboDetailPageView.getHandler(this.view).post(new WeiboDetailListUpdateTask(this));
         }
      } catch (Exception e) {
         // Any exception, a null detail included, is printed and only closes the progress dialog.
         e.printStackTrace();
         WeiboDetailPageView.getProgressDialog(this.view).dismiss();
      }

   }
}
