/*
 * Dialog button handler that only dismisses the dialog; the activity passed to it is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.WeShopPayActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(WeShopPayActivity activity1) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
