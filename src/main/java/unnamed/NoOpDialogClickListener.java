/*
 * A dialog button listener that does nothing, so pressing the button only lets the dialog close.
 * The page argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopLoginView;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    
    public NoOpDialogClickListener(WeShopLoginView pageReference){}

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
    
}
