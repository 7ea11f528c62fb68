package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopCartView;

/**
 * Dismisses the dialog it is attached to; the constructor argument is not kept.
 */
public final class DismissClickListener2
        implements DialogInterface.OnClickListener {

    public DismissClickListener2(WeShopCartView paramWeShopCartView) {
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
