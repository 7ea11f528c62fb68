/*
 * Appends a fetched page of friend dynamics to the view's item list, points the adapter at that
 * list, refreshes it and ends loading; DynamicLoadMoreTask posts it through the view's handler.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopFriendDynamicView;

final class DynamicAppendTask implements Runnable {
	private DynamicLoadMoreTask task;
	private FriendDynamicList result;

	DynamicAppendTask(DynamicLoadMoreTask loadMoreTask,
			FriendDynamicList listResult) {
		this.task = loadMoreTask;
		this.result = listResult;
	}

	@Override
	public final void run() {
		// An empty page skips the append but still refreshes the adapter and ends loading.
		if (this.result.items.size() > 0)
			WeShopFriendDynamicView.getItems(task.view).addAll(
					this.result.items);
		WeShopFriendDynamicView.getAdapter(task.view).items = WeShopFriendDynamicView.getItems(task.view) ;
		WeShopFriendDynamicView.getAdapter(task.view).notifyDataSetChanged();
		WeShopFriendDynamicView.finishLoading(this.task.view);
	}
}
