/*
 * Worker-thread task that reloads the user info. Only when the response reports success does it
 * post a UserInfoUpdateTask to the user info view's handler; a failed status is ignored and an
 * exception is only printed.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class UserInfoFetchTask implements Runnable {
	final UserInfoResultListener listener;
	
	public UserInfoFetchTask(UserInfoResultListener listener) {
		this.listener = listener;
	}
	
	@Override
    public final void run()
    {
		final UserInfoResponse response;
        try
        {
            response = Api.loadUserInfo(WeShopUserInfoView.getHostActivity(listener.userInfoView));
            if (response.status.success)
        		WeShopUserInfoView.getHandler(listener.userInfoView).post(new UserInfoUpdateTask(this, response));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
