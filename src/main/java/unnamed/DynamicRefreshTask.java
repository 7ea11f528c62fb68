/*
 * Replaces the view's friend dynamic items with a freshly fetched first page, resets the page
 * index to 1, rebinds and refreshes the adapter and ends loading.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopFriendDynamicView;

final class DynamicRefreshTask implements Runnable {
	private DynamicLoadRefreshTask task;
	private FriendDynamicList result;

	DynamicRefreshTask(DynamicLoadRefreshTask refreshTask,
			FriendDynamicList listResult) {
		this.task = refreshTask;
		this.result = listResult;
	}

	@Override
	public final void run() {
		WeShopFriendDynamicView.setPageIndex(this.task.view, 1);
		// Clearing first keeps old entries from surviving the refresh.
		WeShopFriendDynamicView.getItems(task.view).clear();
		WeShopFriendDynamicView.appendItems(this.task.view,
				this.result.items);
		WeShopFriendDynamicView.getAdapter(task.view).items = WeShopFriendDynamicView.getItems(task.view);
		WeShopFriendDynamicView.getAdapter(task.view).notifyDataSetChanged();
		WeShopFriendDynamicView.finishLoading(this.task.view);
	}
}
