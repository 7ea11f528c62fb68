/*
 * Dialog button listener that only dismisses the dialog it was clicked in. The detail page passed
 * to the constructor isn't stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements DialogInterface.OnClickListener {
    public OrderDetailDismissListener(WeShopOrderDetailPage weShopOrderDetailPage) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
