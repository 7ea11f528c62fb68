/*
 * Posted through the comment view's handler when an approval request throws, it only closes the
 * progress dialog the click listener opened, so no message appears.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentApprovalDismissTask implements Runnable {
	private CommentApprovalRequestTask outer;

	CommentApprovalDismissTask(CommentApprovalRequestTask commentApprovalRequestTask) {
		this.outer = commentApprovalRequestTask;
	}

	public final void run() {
		WeShopCommentListView.getProgressDialog(this.outer.outer.outer.view).dismiss();
	}
}
