/*
 * Dismisses the shop home view's progress dialog; the item search loader posts it when its request
 * throws.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopShopHomeView;

final class DismissProgressTask implements Runnable {
   private ItemSearchLoader task;
   DismissProgressTask(ItemSearchLoader task) {
      this.task = task;
   }

   @Override
   public final void run() {
      WeShopShopHomeView.getProgressDialog(this.task.homeView).dismiss();
   }
}
