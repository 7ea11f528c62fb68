/*
 * Runnable that loads the user's avatar into the view's avatar image, asking ImageUrlBuilder for a
 * 70 dp square and decoding at the same size.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class AvatarLoadTask implements Runnable {
	private WeShopUserInfoView userInfoView;

	public AvatarLoadTask(WeShopUserInfoView weShopUserInfoView) {
		this.userInfoView = weShopUserInfoView;
	}
	
	@Override
	public final void run() {
        // All four sizes are 70 dp converted to pixels, so at density 2 each is 140 px. The user
        // is read when the task runs, not when it is made.
        WeShopUserInfoView.getHostActivity(userInfoView).imageLoader.loadImage(WeShopUserInfoView.getHostActivity(userInfoView), ImageUrlBuilder.build(WeShopUserInfoView.getHostActivity(userInfoView), WeShopUserInfoView.getUser(userInfoView).avatarUrl, ImageUtils.dpToPxFloat(WeShopUserInfoView.getHostActivity(userInfoView), 70F), ImageUtils.dpToPxFloat(WeShopUserInfoView.getHostActivity(userInfoView), 70F)), WeShopUserInfoView.getAvatarView(userInfoView), ImageUtils.dpToPxFloat(WeShopUserInfoView.getHostActivity(userInfoView), 70F), ImageUtils.dpToPxFloat(WeShopUserInfoView.getHostActivity(userInfoView), 70F), null, 0);
	}

}
