/*
 * Fetches a page of friend dynamics, 20 per request, for the page index held by the view, and
 * stores the server's current page and page count back on it. On success it drops type 4 entries
 * that lack content and hands the rest to DynamicAppendTask through the view's handler. On a
 * failed status or any exception it steps the page index back by one, posts DynamicLoadEndTask and
 * shows a message.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopFriendDynamicView;

public final class DynamicLoadMoreTask implements Runnable {
	final WeShopFriendDynamicView view;

	public DynamicLoadMoreTask(WeShopFriendDynamicView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			FriendDynamicList result = Api
					.getFriendDynamics(WeShopFriendDynamicView.getActivity(view),
							WeShopFriendDynamicView.getPageIndex(this.view), 20);
			if (result.status.success) {
				WeShopFriendDynamicView.setPageIndex(this.view,
						result.paging.currentPage);
				WeShopFriendDynamicView.setPageTotal(this.view,
						result.paging.pageCount);
				// The last-page flag is set when the reported current page equals the page count,
				// e.g. page 3 of 3; page 2 of 3 clears it.
				if (WeShopFriendDynamicView.getPageIndex(this.view) == WeShopFriendDynamicView.getPageTotal(this.view)) {
					WeShopFriendDynamicView.getListView(this.view).isLastPage = true;
				} else {
					WeShopFriendDynamicView.getListView(this.view).isLastPage = false;
				}
				// drop type 4 entries that have no content
				for (int i = 0; i < result.items.size(); i++) {
					if ((((DynamicItem) result.items.get(i)).type == 4)
							&& (((DynamicItem) result.items.get(i)).extra.content == null)) {
						// i-- makes the next pass re-check index i, which now holds the element
						// after the removed one; without it, two adjacent empty type 4 entries
						// would leave the second in the list.
						result.items.remove(i);
						i--;
					}
				}
				// Posted after 2000 ms; a failed result ends loading with its message, and the page
				// is asked for again next time.
				WeShopFriendDynamicView.getHandler(this.view).postDelayed(
						new DynamicAppendTask(this, result), 2000L);
			} else {
				WeShopFriendDynamicView.setPageIndex(this.view, WeShopFriendDynamicView.getPageIndex(this.view) - 1);
				WeShopFriendDynamicView.getHandler(this.view).post(new DynamicLoadEndTask(this.view));
				ActionDispatcher.showMessage(WeShopFriendDynamicView.getActivity(this.view), result.status.message, result.status);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Same recovery as a failed status, but the message is the generic request-failed
			// string and no status is passed.
			WeShopFriendDynamicView.setPageIndex(this.view, WeShopFriendDynamicView.getPageIndex(this.view) - 1);
			WeShopFriendDynamicView.getHandler(this.view).post(new DynamicLoadEndTask(this.view));
			ActionDispatcher.showMessage(WeShopFriendDynamicView.getActivity(this.view), WeShopFriendDynamicView.getActivity(this.view).getString(R.string.RequestFailed), null);
		}
	}
}
