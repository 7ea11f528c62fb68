/*
 * Shows the main screen's load error message with a retry button, handled by LoadRetryListener,
 * that restarts loading, and a cancel button handled by LoadErrorCancelListener. activity is
 * package-visible so both listeners can reach it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.main;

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
        (new AlertDialog.Builder(activity)).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(error.getMessage()).setPositiveButton(R.string.default_retry, new LoadRetryListener(this)).setNegativeButton(R.string.default_cancel, new LoadErrorCancelListener(this)).show();
    }

    final main activity;
    private Exception error;
}
