/*
 * Applies a user info response on the handler's thread. It stores the response in the view and
 * reads it back, then either hides the shop section or shows it and passes the shop and its user
 * to showShop.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

final class UserInfoUpdateTask implements Runnable
{
	private UserInfoFetchTask fetchTask;
	private UserInfoResponse response;
	
	UserInfoUpdateTask(UserInfoFetchTask fetchTask, UserInfoResponse response) {
		this.fetchTask = fetchTask;
		this.response = response;
	}
	
	@Override
    public final void run()
    {
        // The null checks below read the value back through getUserInfo, so they test what the
        // view now holds.
        WeShopUserInfoView.setUserInfo(fetchTask.listener.userInfoView, response);

        // Either a null object or a null shop hides the view.
        if (WeShopUserInfoView.getUserInfo(fetchTask.listener.userInfoView) == null || WeShopUserInfoView.getUserInfo(fetchTask.listener.userInfoView).shop == null)
        {
            WeShopUserInfoView.getShopSection(fetchTask.listener.userInfoView).setVisibility(View.GONE);
        }
        else
        {
            WeShopUserInfoView.getShopSection(fetchTask.listener.userInfoView).setVisibility(View.VISIBLE);
            fetchTask.listener.userInfoView.showShop(WeShopUserInfoView.getUserInfo(fetchTask.listener.userInfoView).shop, WeShopUserInfoView.getUserInfo(fetchTask.listener.userInfoView).shop.user);
        }
    }
}
