/*
 * Dialog button listener that only dismisses the dialog it was clicked in. The submit view passed
 * to the constructor isn't stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopOrderSubmitView;

public final class OrderSubmitDialogDismissListener implements DialogInterface.OnClickListener {
    public OrderSubmitDialogDismissListener(WeShopOrderSubmitView weShopOrderSubmitView) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
