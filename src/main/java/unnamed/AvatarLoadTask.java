package unnamed;

import cn.zhui.client2060256.view.WeShopUserInfoView;

/**
 * Loads the user's avatar into its image view at a 70 dp square, with the URL built for that same
 * size.
 */
public final class AvatarLoadTask implements Runnable {
	private WeShopUserInfoView userInfoView;

	public AvatarLoadTask(WeShopUserInfoView weShopUserInfoView) {
		this.userInfoView = weShopUserInfoView;
	}
	
	@Override
	public final void run() {
        WeShopUserInfoView.a(userInfoView).h.a(WeShopUserInfoView.a(userInfoView), ImageUrlBuilder.a(WeShopUserInfoView.a(userInfoView), WeShopUserInfoView.b(userInfoView).e, DisplayUtils.a(WeShopUserInfoView.a(userInfoView), 70F)), WeShopUserInfoView.c(userInfoView), DisplayUtils.a(WeShopUserInfoView.a(userInfoView), 70F), DisplayUtils.a(WeShopUserInfoView.a(userInfoView), 70F), null, 0);
	}

}
