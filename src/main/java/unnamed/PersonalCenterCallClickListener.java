/*
 * Click handler that runs a shop item's action through ActionDispatcher against the holder's
 * activity, then marks the holder's personal-center view as having an action pending.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopPersonalCenterView;

final class PersonalCenterCallClickListener
  implements View.OnClickListener
{
  private PersonalCenterHolder holder;
  private ShopItem item;
  
  PersonalCenterCallClickListener(PersonalCenterHolder paramPersonalCenterHolder, ShopItem paramShopItem)
  {
    this.holder = paramPersonalCenterHolder;
    this.item = paramShopItem;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(this.holder.activity, this.item.action, null);
    WeShopPersonalCenterView.setActionPending(this.holder.centerView, true);
  }
}
