/*
 * On click, sets request type 232 on the user info view and runs a RequestTask from the host
 * activity for action 232, filtered with FilterType=8 in the action parameter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class UnreviewedOrdersClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;

	public UnreviewedOrdersClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionCode = 232;
		WeShopUserInfoView.setRequestType(userInfoView, 232);
		item.actionParam = "FilterType=8";
		new RequestTask(WeShopUserInfoView.getHostActivity(userInfoView), item, 1, null, null, null).execute();
	}
}
