package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

/**
 * Reloads page 1 with a page size of 20.
 */
public final class CommentListRefreshTask implements Runnable {

	private WeShopCommentListView view;

	public CommentListRefreshTask(WeShopCommentListView commentListView) {
		this.view = commentListView;
	}

	@Override
	public final void run() {

		try {
			CommentListPage commentPage = WeShopCommentListView.getArgs(this.view).mode == 222 ? Api.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getArgs(this.view).targetId, 1, 20) : Api.fetchShopComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getArgs(this.view).targetId, 1, 20);
			// Items are cleared only when the status is ok, so a failed refresh keeps the old
			// list; it still ends, with the server's message.
			if (commentPage.status.success) {
				// The rows change on the UI thread, where the list reads them.
				WeShopCommentListView.getHandler(this.view).post(() -> WeShopCommentListView.getItems(this.view).clear());
				WeShopCommentListView.setResponse(this.view, commentPage);
				WeShopCommentListView.finishLoad(this.view);
			} else {
				WeShopCommentListView.endRefresh(this.view, commentPage.status.message);
			}

		} catch (Exception e) {
			e.printStackTrace();
			WeShopCommentListView.endRefresh(this.view, e.getMessage());
		}

	}
}
