/*
 * Runnable posted by the page load task when loading throws; it shows the exception's message as a
 * short toast on the list's owner activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.view.MListView;

final class PageLoadErrorToast implements Runnable {
        private PageLoadTask loadTask;
        private Exception error;

        PageLoadErrorToast(PageLoadTask task, Exception e) {
                this.loadTask = task;
                this.error = e;
        }

        @Override
        public final void run() {
                Toast.makeText(MListView.getOwnerActivity(this.loadTask.listView),
                                this.error.getMessage(), Toast.LENGTH_SHORT).show();
        }
}
