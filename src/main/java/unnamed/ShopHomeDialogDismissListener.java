/*
 * Dialog button handler that only dismisses its own dialog; the view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopShopHomeView;

public final class ShopHomeDialogDismissListener implements DialogInterface.OnClickListener {
   public ShopHomeDialogDismissListener(WeShopShopHomeView view) {
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
