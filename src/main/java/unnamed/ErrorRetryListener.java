/*
 * Handles the positive button of the grid load error dialog: a click shows the grid's progress
 * dialog again and reruns the grid's load task on a new thread, with whatever page and request
 * parameters the grid still holds.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.CListGridView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {
    private GridErrorRunnable errorTask;

    ErrorRetryListener(GridErrorRunnable errorTask) {
        this.errorTask = errorTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CListGridView.getProgressDialog(this.errorTask.owner.view)
                .show();
        new Thread(CListGridView.getLoadTask(this.errorTask.owner.view))
                .start();
    }

}
