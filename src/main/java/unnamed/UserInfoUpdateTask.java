package unnamed;

import cn.zhui.client2060256.view.WeShopUserInfoView;

/**
 * Runs on the UI thread: stores the fetched data and shows the related section only when it has
 * content.
 */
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
        WeShopUserInfoView.a(fetchTask.listener.userInfoView, response);

        // Either a null object or a null shop hides the view (8 is View.GONE).
        if (WeShopUserInfoView.j(fetchTask.listener.userInfoView) == null || WeShopUserInfoView.j(fetchTask.listener.userInfoView).shop == null)
        {
            WeShopUserInfoView.k(fetchTask.listener.userInfoView).setVisibility(8);
        }
        else
        {
            // 0 is View.VISIBLE.
            WeShopUserInfoView.k(fetchTask.listener.userInfoView).setVisibility(0);
            fetchTask.listener.userInfoView.a(WeShopUserInfoView.j(fetchTask.listener.userInfoView).shop, WeShopUserInfoView.j(fetchTask.listener.userInfoView).shop.user);
        }
    }
}
