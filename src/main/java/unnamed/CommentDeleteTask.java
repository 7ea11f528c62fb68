/*
 * Calls the delete API for the clicked comment and posts the result to the UI thread: a failed
 * status shows its message, and success starts the row's fade-out.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

/**
 * Deletes a comment off the UI thread.
 */
final class CommentDeleteTask implements Runnable {
	final CommentLikeClickListener outer;

	CommentDeleteTask(CommentLikeClickListener commentLikeClickListener) {
		this.outer = commentLikeClickListener;
	}

	@Override
	public final void run() {
		try {
			ActionGroup2 result;
			if (!(result = Api.deleteComment(this.outer.adapter.activity, this.outer.comment.id)).success) {
				WeShopCommentListView.getHandler(this.outer.adapter.view).post(new CommentDeleteFailureTask(this, result));
			} else {
				WeShopCommentListView.getHandler(this.outer.adapter.view).post(new CommentFadeOutTask(this));
			}
		} catch (Exception e) {
			// An exception is only logged; nothing is posted, so the row stays and no message
			// shows.
			e.printStackTrace();
		}
	}
}
