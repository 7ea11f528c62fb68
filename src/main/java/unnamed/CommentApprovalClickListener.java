package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopCommentListView;

/**
 * Shows the progress dialog, then sends the approval on a new thread.
 */
final class CommentApprovalClickListener implements View.OnClickListener {
	final CommentListAdapter outer;
	final Comment comment;
	final CommentListItemHolder holder;

	CommentApprovalClickListener(CommentListAdapter commentListAdapter, Comment comment, CommentListItemHolder imageHolder) {
		this.outer = commentListAdapter;
		this.comment = comment;
		this.holder = imageHolder;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is shown only after the login check passes, so a failed check leaves none open.
		if(ImageUtils.checkLoggedIn(this.outer.activity)) {
			WeShopCommentListView.getProgressDialog(this.outer.view).show();
			new Thread(new CommentApprovalRequestTask(this)).start();
		}
	}
}
