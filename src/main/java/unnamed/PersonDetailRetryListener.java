/*
 * Retry button of the person page's error dialog. It starts the page's load runnable on a new
 * thread, then shows the progress dialog while that thread is already running.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.PersonDetailPageView;

final class PersonDetailRetryListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorRunnable errorRunnable;

    PersonDetailRetryListener(PersonDetailErrorRunnable runnable) {
        errorRunnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        new Thread(PersonDetailPageView.getLoadRunnable(errorRunnable.loader.personDetailView)).start();
        PersonDetailPageView.getProgressDialog(errorRunnable.loader.personDetailView).show();
    }
}
