/*
 * Shows an alert with the exception's message. Retry reshows the content view's progress dialog
 * and runs its loadContent on a new thread, and Close finishes the view's activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.R;

/** A content page that could not be loaded: Retry loads it again, Close leaves the page. */
final class ContentErrorRunnable implements Runnable {

    private final ContentUpdateRunnable owner;
    private final Exception error;

    ContentErrorRunnable(ContentUpdateRunnable owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(owner.contentView.context).setIcon(R.drawable.ic_launcher).setTitle(R.string.error_title).setMessage(error.getMessage())
                .setPositiveButton(R.string.default_retry, (dialog, which) -> {
                    // The dialog is shown before the load thread starts, so it is up for the whole
                    // load.
                    owner.contentView.progressDialog.show();
                    new Thread(owner.contentView.loadContent).start();
                }).setNegativeButton(R.string.default_close, (dialog, which) -> owner.contentView.context.finish()).show();
    }
}
