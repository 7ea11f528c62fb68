/*
 * Posted by the list load task after a failed status; it reads the response that task just stored
 * and shows its status message.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentListFailureTask implements Runnable {
	private CommentListLoadTask outer;

	CommentListFailureTask(CommentListLoadTask commentListLoadTask) {
		this.outer = commentListLoadTask;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.outer.view, WeShopCommentListView.getActivity(this.outer.view), WeShopCommentListView.getResponse(this.outer.view).status.message);
	}
}
