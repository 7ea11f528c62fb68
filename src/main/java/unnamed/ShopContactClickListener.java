/*
 * Dispatches the contact section's action through ActionDispatcher, with the WeShopUserInfoView's
 * host activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class ShopContactClickListener implements View.OnClickListener {
  private WeShopUserInfoView view;
  private ShopInfo model;

  public ShopContactClickListener(WeShopUserInfoView view,
		  ShopInfo model)
  {
    this.view = view;
    this.model = model;
  }

  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getHostActivity(this.view), this.model.contact.action, null);
  }
}
