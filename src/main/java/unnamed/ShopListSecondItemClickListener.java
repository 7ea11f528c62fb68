/*
 * Dispatches the action of the entry at index 1 of the shop's list section. The list must hold at
 * least two items, and that entry must be a ShopItem.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class ShopListSecondItemClickListener implements View.OnClickListener {
  private WeShopUserInfoView view;
  private ShopInfo model;

  public ShopListSecondItemClickListener(WeShopUserInfoView view,
		  ShopInfo model)
  {
    this.view = view;
    this.model = model;
  }

  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getHostActivity(this.view), ((ShopItem)this.model.listSection.items.get(1)).action, null);
  }
}
