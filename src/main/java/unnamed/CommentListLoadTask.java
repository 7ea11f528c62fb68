package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

/**
 * Loads one comment page of 20 on a worker thread.
 */
public final class CommentListLoadTask implements Runnable {
	final WeShopCommentListView view;

	public CommentListLoadTask(WeShopCommentListView commentListView) {
		this.view = commentListView;
	}

	@Override
	public final void run() {
		// The busy flag is set before fetching so concurrent loads can see it.
		WeShopCommentListView.setBusy(this.view, true);

		try {
			// Mode 222 uses the plain comment fetch; any other mode uses the shop comment fetch.
			if (WeShopCommentListView.getArgs(this.view).mode == 222) {
				WeShopCommentListView.setResponse(this.view, Api.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getArgs(this.view).targetId, WeShopCommentListView.getPageIndex(this.view), 20));
			} else {
				WeShopCommentListView.setResponse(this.view, Api.fetchShopComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getArgs(this.view).targetId, WeShopCommentListView.getPageIndex(this.view), 20));
			}

			// A failed status steps the page back and clears busy, so a later load asks for this page
			// again, and posts the server message to the UI thread.
			if (!WeShopCommentListView.getResponse(this.view).status.success) {
				WeShopCommentListView.setPageIndex(this.view, WeShopCommentListView.getPageIndex(this.view) - 1);
				WeShopCommentListView.setBusy(this.view, false);
				WeShopCommentListView.getHandler(this.view).post(new CommentListFailureTask(this));
			} else {
				WeShopCommentListView.setPageIndex(this.view, WeShopCommentListView.getResponse(this.view).paging.currentPage);
				// After success, the page count follows the answer's paging.
				WeShopCommentListView.setPageCount(this.view, WeShopCommentListView.getResponse(this.view).paging.pageCount);
				// The list is marked fully loaded when the current page equals the last page.
				if (WeShopCommentListView.getPageIndex(this.view) == WeShopCommentListView.getPageCount(this.view)) {
					WeShopCommentListView.getListView(this.view).isLastPage = true;
				} else {
					WeShopCommentListView.getListView(this.view).isLastPage = false;
				}

				WeShopCommentListView.finishLoad(this.view);
			}

		} catch (Exception e) {
			// Steps the page back and clears busy, so a later load asks for this page again.
			WeShopCommentListView.setPageIndex(this.view, WeShopCommentListView.getPageIndex(this.view) - 1);
			WeShopCommentListView.setBusy(this.view, false);
			WeShopCommentListView.getHandler(this.view).post(new CommentListErrorTask(this, e));
		}
	}
}
