/*
 * Dispatches a fixed action code on click. It first stores that code as the user info view's
 * request type, so UserInfoResultListener can choose what to refresh when request 60234 returns.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class ActionCodeClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;
	private int actionId;
	
	public ActionCodeClickListener(WeShopUserInfoView userInfoView, int actionId) {
		this.userInfoView = userInfoView;
		this.actionId = actionId;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionCode = actionId;
		WeShopUserInfoView.setRequestType(userInfoView, actionId);
		ActionDispatcher.dispatch(WeShopUserInfoView.getHostActivity(userInfoView), actionItem, null);
	}

}
