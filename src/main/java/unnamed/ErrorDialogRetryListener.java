/*
 * Retry button of the action error dialog, which shows the view's progress dialog again and runs
 * the view's retry runnable on a new thread, keeping the work off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.ActionView;

final class ErrorDialogRetryListener
    implements DialogInterface.OnClickListener
{

    ErrorDialogRetryListener(ActionErrorDialogRunner runner)
    {
        owner = runner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        ActionView.getProgressDialog(owner.owner.actionView).show();
        (new Thread(ActionView.getRetryRunnable(owner.owner.actionView))).start();
    }

    private ActionErrorDialogRunner owner;
}
