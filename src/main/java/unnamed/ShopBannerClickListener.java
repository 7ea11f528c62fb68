/*
 * Dispatches the banner's own action through ActionDispatcher, with the WeShopUserInfoView's host
 * activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class ShopBannerClickListener implements View.OnClickListener {
  private WeShopUserInfoView view;
  private ShopInfo model;

  public ShopBannerClickListener(WeShopUserInfoView view,
		  ShopInfo model)
  {
    this.view = view;
    this.model = model;
  }

  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getHostActivity(this.view), this.model.banner.action, null);
  }
}
