/*
 * Dialog button handler that only dismisses the dialog it was clicked in, and the cart view given
 * to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopOrderCartView;

public final class CartDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    public CartDialogDismissListener(WeShopOrderCartView view) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
