/*
 * When run, first sets the view's request type to 200009, then loads the model user's avatar into
 * the given RoundImageView through the host activity's image loader.
 */
package unnamed;

import cn.zhui.client2060256.component.RoundImageView;
import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class ShopAvatarLoader implements Runnable {
  private WeShopUserInfoView view;
  private ShopInfo model;
  private RoundImageView image;

	public ShopAvatarLoader(WeShopUserInfoView view,
			ShopInfo model, RoundImageView image) {
		this.view = view;
		this.model = model;
		this.image = image;
	}

  public final void run()
  {
    // Every size here is dpToPxFloat(host, 70), used for the URL width and height and for the load
    // bounds alike, so the image is requested and drawn as a square.
    WeShopUserInfoView.setRequestType(this.view, 200009);
    WeShopUserInfoView.getHostActivity(this.view).imageLoader.loadRoundImage(WeShopUserInfoView.getHostActivity(this.view),
        ImageUrlBuilder.build(WeShopUserInfoView.getHostActivity(this.view), this.model.user.avatarUrl, ImageUtils.dpToPxFloat(WeShopUserInfoView.getHostActivity(this.view), 70.0F), ImageUtils.dpToPxFloat(WeShopUserInfoView.getHostActivity(this.view), 70.0F)),
        this.image, ImageUtils.dpToPxFloat(WeShopUserInfoView.getHostActivity(this.view), 70.0F), ImageUtils.dpToPxFloat(WeShopUserInfoView.getHostActivity(this.view), 70.0F), null, 0);
  }
}
