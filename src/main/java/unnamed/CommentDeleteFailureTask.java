/*
 * Runs on the UI thread, posted by the delete task when the server's status reports failure, and
 * passes that status message to the comment view's showMessage.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

/**
 * Shows the message of a failed delete.
 */
final class CommentDeleteFailureTask implements Runnable {
	private CommentDeleteTask outer;
	private ActionGroup2 result;

	CommentDeleteFailureTask(CommentDeleteTask commentDeleteTask, ActionGroup2 actionGroup2) {
		this.outer = commentDeleteTask;
		this.result = actionGroup2;
	}

	public final void run() {
		WeShopCommentListView.showMessage(this.outer.outer.adapter.view, this.outer.outer.adapter.activity, this.result.message);
	}
}
