/*
 * Posted when the server rejects an approval: it closes the progress dialog, reached through the
 * request task, click listener and adapter, then toasts the status message from the parsed answer.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentApprovalFailureTask implements Runnable {
	private CommentApprovalRequestTask outer;
	private ActionGroup2 result;

	CommentApprovalFailureTask(CommentApprovalRequestTask commentApprovalRequestTask, ActionGroup2 actionGroup2) {
		this.outer = commentApprovalRequestTask;
		this.result = actionGroup2;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.outer.outer.outer.view).dismiss();
		Toast.makeText(this.outer.outer.outer.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
