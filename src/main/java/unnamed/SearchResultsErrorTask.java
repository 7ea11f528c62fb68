/*
 * Runs after a search returns a failed status: it dismisses the progress dialog and shows the
 * status message.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopShopHomeView;

final class SearchResultsErrorTask implements Runnable {
   private ItemSearchLoader task;
   private ApiResult result;
   SearchResultsErrorTask(ItemSearchLoader task, ApiResult result) {
      this.task = task;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopShopHomeView.getProgressDialog(this.task.homeView).dismiss();
      WeShopShopHomeView.showMessage(this.task.homeView, WeShopShopHomeView.getActivity(this.task.homeView), this.result.status.message);
      // With no adapter yet, the list view is given none; an existing adapter keeps its earlier
      // rows.
      if(WeShopShopHomeView.getAdapter(this.task.homeView) == null) {
         WeShopShopHomeView.getListView(this.task.homeView).setAdapter(null);
      }

   }
}
