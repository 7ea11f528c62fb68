/*
 * Handles the negative button of the grid load error dialog: a click finishes the activity that
 * hosts the grid view, reached through the error runnable's owning load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.CListGridView;

final class ErrorCancelListener implements DialogInterface.OnClickListener {
    private GridErrorRunnable errorTask;

    ErrorCancelListener(GridErrorRunnable errorTask) {
        this.errorTask = errorTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CListGridView.getActivity(this.errorTask.owner.view).finish();
    }
}
