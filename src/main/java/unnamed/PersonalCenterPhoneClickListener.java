/*
 * Click handler with the same two steps as the call listener: it dispatches the item's action from
 * the holder's activity, then flags the personal-center view's action as pending.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopPersonalCenterView;

final class PersonalCenterPhoneClickListener
  implements View.OnClickListener
{
  private PersonalCenterHolder holder;
  private ShopItem item;
  
  PersonalCenterPhoneClickListener(PersonalCenterHolder paramPersonalCenterHolder, ShopItem paramShopItem)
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
