/*
 * Shows the status message from a failed comment post; CommentSendTask posts it to the view's
 * handler, so the message appears on that handler's thread.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentSendFailure implements Runnable {
    private CommentSendTask sendTask;
    private CommentSendResult result;

    CommentSendFailure(final CommentSendTask commentSendTask, final CommentSendResult result) {
        this.sendTask = commentSendTask;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessage(this.sendTask.commentView, WeShopCommentListView.getActivity(this.sendTask.commentView), this.result.status.message);
    }
}
