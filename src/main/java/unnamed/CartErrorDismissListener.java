/*
 * Dialog button handler that only dismisses the dialog; the cart view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopCartView;

public final class CartErrorDismissListener
        implements DialogInterface.OnClickListener {

    public CartErrorDismissListener(WeShopCartView paramWeShopCartView) {
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
