package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.main;

/**
 * Shows a content load error, with retry and cancel buttons.
 */
public final class LoadErrorDialogRunnable
    implements Runnable
{

    public LoadErrorDialogRunnable(main main1, Exception exception)
    {
        activity = main1;
        error = exception;
    }

    public final void run()
    {
        (new AlertDialog.Builder(activity)).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new LoadRetryListener(this)).setNegativeButton(2131165275, new LoadErrorCancelListener(this)).show();
    }

    final main activity;
    private Exception error;
}
