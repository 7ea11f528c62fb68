/*
 * Opens OptionListActivity from the user info view's host activity, marked as entered from the
 * user info page, and the host receives its result under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.OptionListActivity;
import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class OpenOptionListListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;

	public OpenOptionListListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(WeShopUserInfoView.getHostActivity(userInfoView), OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true); // 标记从个人信息页进入
		// Only "1" and "0" set the HideAccount extra; any other value leaves it out, and a null
		// flag throws NullPointerException.
		if (WeShopUserInfoView.getHideAccountFlag(userInfoView).equals("1")) {
			intent.putExtra("HideAccount", true);
		} else if (WeShopUserInfoView.getHideAccountFlag(userInfoView).equals("0")) {
			intent.putExtra("HideAccount", false);
		}
		WeShopUserInfoView.getHostActivity(userInfoView).startActivityForResult(intent, 60234);
	}
}
