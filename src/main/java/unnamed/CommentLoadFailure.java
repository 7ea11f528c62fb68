/*
 * Closes the comment view's progress dialog; CommentLoadTask posts it to the view's handler after
 * a failed, empty or throwing load.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentLoadFailure implements Runnable {
    private CommentLoadTask loadTask;

    CommentLoadFailure(final CommentLoadTask commentLoadTask) {
        this.loadTask = commentLoadTask;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.loadTask.commentView).dismiss();
    }
}
