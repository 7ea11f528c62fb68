/*
 * Shows a yes/no alert with the pay_cancel_confirm message. Only yes does anything, through
 * PayConfirmOkListener; no has a null listener and simply closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener
{
    final WeShopPayActivity activity;

    public PayConfirmClickListener(WeShopPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(R.string.pay_cancel_confirm).setPositiveButton(R.string.yes, new PayConfirmOkListener(this)).setNegativeButton(R.string.no, null).show();
    }
}
