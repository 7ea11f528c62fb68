/*
 * Dialog button listener that dismisses the dialog for any button; the view passed to the
 * constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopAroundView;

/**
 * 对话框消失的事件监听器
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(WeShopAroundView weShopAroundView) {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
