/*
 * Runnable that refreshes the shop home view when run, so the refresh can be posted or scheduled.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopShopHomeView;

public final class ShopHomeUpdateTask implements Runnable {
   private WeShopShopHomeView view;
   public ShopHomeUpdateTask(WeShopShopHomeView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      WeShopShopHomeView.refresh(this.view);
   }
}
