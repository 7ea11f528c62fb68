/*
 * Posted by the list load task when fetching a page throws; on the UI thread it shows the
 * exception's message through the comment view's showMessage.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentListErrorTask implements Runnable {
	private CommentListLoadTask outer;
	private Exception error;

	CommentListErrorTask(CommentListLoadTask commentListLoadTask, Exception exception) {
		this.outer = commentListLoadTask;
		this.error = exception;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.outer.view, WeShopCommentListView.getActivity(this.outer.view), this.error.getMessage());
	}
}
