/*
 * Toasts the server's status message from a reply that offers no update, on the options activity;
 * as a Toast it needs the main thread.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's message when it offers no update. */
final class UpdateFailRunnable implements Runnable {

    private final CheckUpdateTask task;
    private final UpdateResult result;

    UpdateFailRunnable(CheckUpdateTask task, UpdateResult result) {
        this.task = task;
        this.result = result;
    }

    public void run() {
        Toast.makeText(task.parent.adapter.activity, result.status.message, Toast.LENGTH_SHORT).show();
    }
}
