package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.view.MListView;

/**
 * Shows the server's failure message from the last page result as a short toast.
 */
final class PageLoadStatusToast implements Runnable {
        private PageLoadTask loadTask;

        PageLoadStatusToast(PageLoadTask task) {
                this.loadTask = task;
        }

        /**
         * Reads the page result when run, not when posted.
         */
        @Override
        public final void run() {
                // Post this to the UI thread; the list view's page result and its status must be
                // set by then.
                Toast.makeText(MListView.getOwnerActivity(this.loadTask.listView),
                                MListView.getPageResult(this.loadTask.listView).status.message, Toast.LENGTH_SHORT).show();
        }
}
