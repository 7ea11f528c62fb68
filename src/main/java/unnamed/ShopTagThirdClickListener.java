/*
 * Dispatches the action of the entry at index 2 of the shop's tag section. The list must hold at
 * least three items, and that entry must be a ShopItem.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class ShopTagThirdClickListener implements View.OnClickListener {
  private WeShopUserInfoView view;
  private ShopInfo model;

  public ShopTagThirdClickListener(WeShopUserInfoView view,
		  ShopInfo model)
  {
    this.view = view;
    this.model = model;
  }

  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(WeShopUserInfoView.getHostActivity(this.view), ((ShopItem)this.model.tagSection.items.get(2)).action, null);
  }
}
