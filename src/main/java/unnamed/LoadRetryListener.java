/*
 * Retry button of the load error dialog, which marks the activity as loading and reruns the
 * activity's load task on a new thread rather than on the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.main;

final class LoadRetryListener
    implements DialogInterface.OnClickListener
{

    LoadRetryListener(LoadErrorDialogRunnable loaderrordialogrunnable)
    {
        owner = loaderrordialogrunnable;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Logger.log("loadContent Start 4");
        main.setLoading(owner.activity, true);
        (new Thread(main.getLoadTask(owner.activity))).start();
    }

    private LoadErrorDialogRunnable owner;
}
