/*
 * When the dialog button is pressed, starts a PayCheckTask on a new thread, handing it this
 * listener and the dialog so the task can read the activity and result code and later dismiss the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.WeShopPayActivity;

public final class PayCheckClickListener implements DialogInterface.OnClickListener
{
    final WeShopPayActivity activity;
    final int resultCode;

    public PayCheckClickListener(WeShopPayActivity activity, int resultCode)
    {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        new Thread(new PayCheckTask(this, dialog)).start();
    }
}
