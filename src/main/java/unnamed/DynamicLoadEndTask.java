/*
 * Ends the friend dynamic view's loading state, and is posted to the view's handler when a load or
 * refresh fails.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopFriendDynamicView;

public final class DynamicLoadEndTask implements Runnable {
	private WeShopFriendDynamicView view;

	public DynamicLoadEndTask(WeShopFriendDynamicView friendDynamicView) {
		this.view = friendDynamicView;
	}

	@Override
	public final void run() {
		WeShopFriendDynamicView.finishLoading(this.view);
	}
}
