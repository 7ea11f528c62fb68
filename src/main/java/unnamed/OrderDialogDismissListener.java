/*
 * Dialog button handler for the order screen that only dismisses the clicked dialog, and the
 * constructor argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopMyOrderView;

public final class OrderDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    public OrderDialogDismissListener(WeShopMyOrderView order) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
