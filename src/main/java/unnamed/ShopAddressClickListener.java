/*
 * Dispatches the shop address's own action through ActionDispatcher, with the WeShopUserInfoView's
 * host activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class ShopAddressClickListener implements View.OnClickListener {
  private WeShopUserInfoView view;
  private ShopInfo model;

  public ShopAddressClickListener(WeShopUserInfoView view,
		  ShopInfo model)
  {
    this.view = view;
    this.model = model;
  }

  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getHostActivity(this.view), this.model.address.action, null);
  }
}
