/*
 * Runs on the grid's handler after the load task throws, and shows an alert whose message is the
 * exception's message. Retry starts the load again through ErrorRetryListener, and cancel finishes
 * the activity through ErrorCancelListener. Both listeners reach the grid through this object's
 * owner field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListGridView;

/**
 * 错误回调
 */
final class GridErrorRunnable implements Runnable {
    final GridLoadRunnable owner;
    private Exception exception;

    GridErrorRunnable(GridLoadRunnable owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    /**
     * Shows the load error with retry and cancel buttons.
     */
    @Override
    public final void run() {
        // Any exception from building or showing the dialog is dropped, so a failure here leaves
        // the screen without an error prompt instead of crashing the handler.
        try {
            new AlertDialog.Builder(CListGridView.getActivity(owner.view))
                    .setIcon(
                            R.drawable.alert)
                    .setTitle(
                            R.string.notice)
                    .setMessage(
                            this.exception.getMessage())
                    .setPositiveButton(
                            R.string.default_retry,
                            new ErrorRetryListener(this))
                    .setNegativeButton(
                            R.string.msg_yes,
                            new ErrorCancelListener(this))
                    .show();
        } catch (Exception ignored) {
        }
    }
}
