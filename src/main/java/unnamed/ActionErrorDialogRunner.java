package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.view.ActionView;

/**
 * Shows the action error with retry and finish buttons, on the UI thread.
 */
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
            (new AlertDialog.Builder(ActionView.getActivity(owner.actionView))).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new ErrorDialogRetryListener(this)).setNegativeButton(2131165225, new ErrorDialogFinishListener(this)).show();
            ActionView.setLoading(owner.actionView, Boolean.valueOf(true));
        }
        catch(Exception exception) { }
    }

    final ActionViewRunner owner;
    private Exception error;
}
