/*
 * Applies a successful search to the list. It dismisses the progress dialog, then either builds
 * the first adapter over the view's display items or gives the existing adapter the new display
 * items and refreshes it.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopShopHomeView;

final class SearchResultsUpdateTask implements Runnable {
   private ItemSearchLoader task;
   SearchResultsUpdateTask(ItemSearchLoader task) {
      this.task = task;
   }

   @Override
   public final void run() {
      WeShopShopHomeView.getProgressDialog(this.task.homeView).dismiss();
      // The first result creates and attaches the adapter once. Later results reuse it, and only
      // on that path is the new-search flag cleared.
      if(WeShopShopHomeView.getAdapter(this.task.homeView) == null) {
         ShopHomeAdapter adapter = new ShopHomeAdapter(this.task.homeView, WeShopShopHomeView.getActivity(this.task.homeView), WeShopShopHomeView.getDisplayItems(this.task.homeView));
         WeShopShopHomeView.setAdapter(this.task.homeView, adapter);
         WeShopShopHomeView.getListView(this.task.homeView).setAdapter(WeShopShopHomeView.getAdapter(this.task.homeView));
      } else {
         WeShopShopHomeView.getAdapter(this.task.homeView).setItems(WeShopShopHomeView.getDisplayItems(this.task.homeView));
         WeShopShopHomeView.getAdapter(this.task.homeView).notifyDataSetChanged();
         if(WeShopShopHomeView.isNewSearch(this.task.homeView)) {
            WeShopShopHomeView.setNewSearch(this.task.homeView, false);
         }
      }

   }
}
