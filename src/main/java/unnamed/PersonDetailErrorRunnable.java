/*
 * Built in PersonDetailLoadRunnable's catch block and posted to the page's handler, so the dialog
 * is made on that handler's thread. Both button listeners reach the page through the loader.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.PersonDetailPageView;

/**
 * Error dialog for a failed person load: Retry loads again and Close finishes the activity. The
 * message may be null.
 */
final class PersonDetailErrorRunnable implements Runnable {
    final PersonDetailLoadRunnable loader;
    private Exception error;

    PersonDetailErrorRunnable(PersonDetailLoadRunnable loadRunnable, Exception err) {
        loader = loadRunnable;
        error = err;
    }

    @Override
    public final void run() {
        // Any exception from building or showing the dialog is printed and dropped here, so it
        // does not escape into the handler's loop.
        try {
            AlertDialog dialog = new AlertDialog.Builder(PersonDetailPageView.getActivity(loader.personDetailView)).setIcon(R.drawable.ic_launcher).setTitle(R.string.error_title)
                .setMessage(error.getMessage()).setPositiveButton(R.string.default_retry, new PersonDetailRetryListener(this))
                .setNegativeButton(R.string.default_close, new PersonDetailErrorCloseListener(this)).create();
            dialog.show();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
