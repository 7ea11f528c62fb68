/*
 * Hides the list's loading footer and shows the failed load's message in an alert; Cancel hands
 * control to ListRefreshCompleteCallback.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CListFullView;

/**
 * Shows why a page of the full list failed to load: Retry loads the same page again, Cancel ends
 * the pending refresh.
 */
final class ListLoadErrorRunnable implements Runnable {

    private final ListLoadRunnable task;
    private final Exception exception;

    ListLoadErrorRunnable(ListLoadRunnable task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        final CListFullView view = task.view;
        CListFullView.getFooterView(view).setVisibility(View.GONE);
        // String.valueOf turns an exception without a message into the text "null" instead of
        // passing null to setMessage.
        new AlertDialog.Builder(CListFullView.getHostActivity(view))
                .setIcon(R.drawable.alert)
                .setTitle(R.string.notice)
                .setMessage(String.valueOf(exception.getMessage()))
                .setPositiveButton(R.string.default_retry, (dialog, which) -> {
                    // The footer shows again before the new thread starts, so it is visible for
                    // the whole retried load.
                    CListFullView.getFooterView(view).setVisibility(View.VISIBLE);
                    // A new thread is made on each retry, since a Thread can only be started once;
                    // the same load runnable of the view is reused.
                    new Thread(CListFullView.getLoadRunnable(view)).start();
                })
                .setNegativeButton(R.string.default_cancel, (dialog, which) -> new ListRefreshCompleteCallback(view).call())
                .show();
    }
}
