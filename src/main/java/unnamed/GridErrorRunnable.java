package unnamed;

import android.app.AlertDialog;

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
     * Shows the load error with retry and cancel buttons. The numeric arguments are resource ids.
     */
    @Override
    public final void run() {
        // Failures while building or showing the dialog, for example after the activity has
        // finished, are ignored.
        try {
            ((AlertDialog.Builder) new AlertDialog.Builder(CListGridView.getActivity(owner.view))
                    .setIcon(
                            2130837672)
                    .setTitle(
                            2131165224)
                    .setMessage(
                            this.exception.getMessage())
                    .setPositiveButton(
                            2131165223,
                            new ErrorRetryListener(this))
                    .setNegativeButton(
                            2131165225,
                            new ErrorCancelListener(this)))
                    .show();
        } catch (Exception ignored) {
        }
    }
}
