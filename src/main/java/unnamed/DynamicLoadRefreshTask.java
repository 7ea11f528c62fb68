/*
 * Reloads the friend dynamics from the first page, 20 items, and stores the server's current page
 * and page count on the view. A successful result goes to DynamicRefreshTask through the view's
 * handler, which replaces the list. A failed status or an exception posts DynamicLoadEndTask and
 * shows a message.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopFriendDynamicView;

public final class DynamicLoadRefreshTask implements Runnable {
	final WeShopFriendDynamicView view;

	public DynamicLoadRefreshTask(WeShopFriendDynamicView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			FriendDynamicList result = Api.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.view),
					1, 20);
			if (result.status.success) {
				WeShopFriendDynamicView.setPageIndex(view,
						result.paging.currentPage);
				WeShopFriendDynamicView.setPageTotal(view,
						result.paging.pageCount);
				if (WeShopFriendDynamicView.getPageIndex(this.view) == WeShopFriendDynamicView.getPageTotal(this.view)) {
					WeShopFriendDynamicView.getListView(this.view).isLastPage = true;
				} else {
					WeShopFriendDynamicView.getListView(this.view).isLastPage = false;
				}
				// The refresh is delayed by 2000 ms; a failed result ends loading with its message.
				WeShopFriendDynamicView.getHandler(this.view).postDelayed(
						new DynamicRefreshTask(this, result), 2000L);
			} else {
				// Unlike loading more, a failure leaves the page index unchanged and no entries
				// are filtered beforehand.
				WeShopFriendDynamicView.getHandler(this.view).post(new DynamicLoadEndTask(this.view));
				ActionDispatcher.showMessage(WeShopFriendDynamicView.getActivity(this.view), result.status.message, result.status);
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopFriendDynamicView.getHandler(this.view).post(new DynamicLoadEndTask(this.view));
			ActionDispatcher.showMessage(WeShopFriendDynamicView.getActivity(this.view), WeShopFriendDynamicView.getActivity(this.view).getString(R.string.RequestFailed), null);
		}
	}
}
