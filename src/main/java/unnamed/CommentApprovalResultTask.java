package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

/**
 * Shows the message of a failed approval.
 */
final class CommentApprovalResultTask implements Runnable {
	private CommentApprovalTask outer;
	private ActionGroup2 result;

	CommentApprovalResultTask(CommentApprovalTask commentApprovalTask, ActionGroup2 actionGroup2) {
		this.outer = commentApprovalTask;
		this.result = actionGroup2;
	}

	public final void run() {
		WeShopCommentListView.showMessage(this.outer.outer.adapter.view, this.outer.outer.adapter.activity, this.result.message);
	}
}
