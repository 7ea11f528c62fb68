/*
 * Sends action 232 with the parameter FilterType=6 through a RequestTask. It first stores 232 as
 * the user info view's request type, so UserInfoResultListener calls refreshOrderCounts when
 * request 60234 returns.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class AfterSaleOrdersClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public AfterSaleOrdersClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionCode = 232;
		WeShopUserInfoView.setRequestType(userInfoView, 232);
		actionItem.actionParam = "FilterType=6";
		(new RequestTask(WeShopUserInfoView.getHostActivity(userInfoView), actionItem,  1, null, null, null)).execute();
	}

}
