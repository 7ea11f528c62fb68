package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.R;

/** Tells that the update check could not reach the server. */
final class UpdateErrorRunnable implements Runnable {

    private final CheckUpdateTask task;

    UpdateErrorRunnable(CheckUpdateTask task, Exception error) {
        this.task = task;
    }

    public void run() {
        // Every failure the task reports shows the same timeout text.
        Toast.makeText(task.parent.adapter.activity, R.string.request_timeout, Toast.LENGTH_SHORT).show();
    }
}
