/*
 * Closes one dialog when a view is clicked. The constructor keeps only the dialog and drops the
 * order submit view argument, and onClick dismisses that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2060256.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements View.OnClickListener {
    private Dialog dialog;

    public DialogDismissClickListener(WeShopOrderSubmitView weShopOrderSubmitView, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
