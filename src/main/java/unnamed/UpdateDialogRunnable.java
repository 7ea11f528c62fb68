/*
 * Offers the newer version in a dialog on the activity reached through task.parent.adapter;
 * building and showing a dialog needs the main thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2060256.R;

/** Shows the newer version; its download button opens the download address. */
final class UpdateDialogRunnable implements Runnable {

    private final CheckUpdateTask task;
    private final String message;
    private final String url;

    UpdateDialogRunnable(CheckUpdateTask task, String message, String url) {
        this.task = task;
        this.message = message;
        this.url = url;
    }

    public void run() {
        // The download button hands url to whatever app views ACTION_VIEW intents; the no button
        // only closes the dialog.
        new AlertDialog.Builder(task.parent.adapter.activity).setIcon(R.drawable.alert).setTitle(R.string.option_update).setMessage(message)
                .setPositiveButton(R.string.weshop_version_download, (dialog, which) -> task.parent.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNegativeButton(R.string.no, null).show();
    }
}
