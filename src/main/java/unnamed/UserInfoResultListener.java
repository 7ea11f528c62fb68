/*
 * Reacts to activities returning request 60234 to the user info view. A result of 10099 whose
 * intent carries isFromUserInfo true finishes the host activity. The last request type recorded by
 * the click listeners decides what else runs: 232 refreshes the order counts, and 200009 starts a
 * UserInfoFetchTask thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class UserInfoResultListener implements ActivityResultCallback {

	final WeShopUserInfoView userInfoView;
	
	public UserInfoResultListener(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
	}
	
	@Override
	public final void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234)
        {
            if (resultCode == 10099 && data != null && data.getBooleanExtra("isFromUserInfo", false))
                WeShopUserInfoView.getHostActivity(userInfoView).finish();

            if (WeShopUserInfoView.getRequestType(userInfoView) == 232)
                WeShopUserInfoView.refreshOrderCounts(userInfoView);
            
            if (WeShopUserInfoView.getRequestType(userInfoView) == 200009)
            	(new Thread(new UserInfoFetchTask(this))).start();
        }
	}

}
