/*
 * Runnable that applies stored layout params to the shop view's search field, so that a width
 * change can be posted to run later. The caller picks the width.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client2060256.view.WeShopShopHomeView;

public final class ShopSearchCollapseLayoutUpdater implements Runnable {
   private WeShopShopHomeView view;
   private RelativeLayout.LayoutParams params;
   public ShopSearchCollapseLayoutUpdater(WeShopShopHomeView view, RelativeLayout.LayoutParams params) {
      this.view = view;
      this.params = params;
   }

   @Override
   public final void run() {
      // The params object is applied as passed; later changes to it by the caller take effect on
      // the next layout.
      WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(this.params);
   }
}
