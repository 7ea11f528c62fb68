/*
 * On click, sets request type 241 on the user info view and dispatches an action with code 241
 * from the view's host activity, passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

/**
 * 分发类型为241的请求
 */
public final class SendProfileRequestListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;

	public SendProfileRequestListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionCode = 241;
		WeShopUserInfoView.setRequestType(userInfoView, 241);
		ActionDispatcher.dispatch(WeShopUserInfoView.getHostActivity(userInfoView), item, null);
	}
}
