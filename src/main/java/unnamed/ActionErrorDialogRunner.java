/*
 * Shown on the handler's thread after ActionViewRunner catches an exception, an alert displays the
 * exception's message with a retry button and a button that finishes the activity, both reaching
 * the view through owner. The view's loading flag is then set to true, and any exception while
 * building the dialog is ignored.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ActionView;

final class ActionErrorDialogRunner implements Runnable
{

    ActionErrorDialogRunner(ActionViewRunner runner, Exception exception)
    {
        owner = runner;
        error = exception;
    }

    public final void run()
    {
        try
        {
            (new AlertDialog.Builder(ActionView.getActivity(owner.actionView))).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(error.getMessage()).setPositiveButton(R.string.default_retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.msg_yes, new ErrorDialogFinishListener(this)).show();
            ActionView.setLoading(owner.actionView, Boolean.valueOf(true));
        }
        catch(Exception exception) { }
    }

    final ActionViewRunner owner;
    private Exception error;
}
