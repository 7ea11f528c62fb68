/*
 * Applies a successful approval on the UI thread: closes the progress dialog, raises the comment's
 * local approval count by one and rewrites the holder's counter in the adapter's label-space-count
 * form, so a count of 4 then reads as the label and 5, and toasts the server message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentApprovalSuccessTask implements Runnable {
	private CommentApprovalRequestTask outer;
	private ActionGroup2 result;

	CommentApprovalSuccessTask(CommentApprovalRequestTask commentApprovalRequestTask, ActionGroup2 actionGroup2) {
		this.outer = commentApprovalRequestTask;
		this.result = actionGroup2;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.outer.outer.outer.view).dismiss();
		outer.outer.comment.approvalCount++;
		this.outer.outer.holder.countText.setText(this.outer.outer.outer.activity.getResources().getString(R.string.approval_label) + " " + this.outer.outer.comment.approvalCount);
		Toast.makeText(this.outer.outer.outer.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
