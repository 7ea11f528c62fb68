package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

import java.util.Iterator;

/**
 * Appends fetched comments to the list on the UI thread.
 */
public final class CommentListDisplayTask implements Runnable {

	private WeShopCommentListView view;

	public CommentListDisplayTask(WeShopCommentListView commentListView) {
		this.view = commentListView;
	}

	@Override
	public final void run() {
		// A refresh clears the old items first so the list is not duplicated, and tells the list at
		// once, as a refresh that brings no items tells it nothing later.
		if (WeShopCommentListView.isRefreshing(view)) {
			WeShopCommentListView.getItems(view).clear();
			WeShopCommentListView.getListAdapter(view).notifyDataSetChanged();
		}
		if (WeShopCommentListView.getResponse(view).items.size() > 0) {
			Iterator iterator = WeShopCommentListView.getResponse(view).items.iterator();

			while (iterator.hasNext()) {
				Comment comment = (Comment) iterator.next();
				WeShopCommentListView.getItems(view).add(comment);
			}

			// Pages past 1 reuse the adapter; page 1 builds a new one over the same item list.
			if (WeShopCommentListView.getPageIndex(view) > 1) {
				WeShopCommentListView.getListAdapter(view).notifyDataSetChanged();
			} else {
				WeShopCommentListView.setListAdapter(view, new CommentListAdapter(view, WeShopCommentListView.getActivity(view), WeShopCommentListView.getOptions(view), WeShopCommentListView.getItems(view)));
				WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getListAdapter(view));
			}
		}

		// Busy is cleared even when the page brought no items.
		WeShopCommentListView.setBusy(view, false);
	}
}
