/*
 * Dispatches a new ActionItem with code 200009 whose parameter carries the model user's uid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class ShopUserClickListener implements android.view.View.OnClickListener
{
  private WeShopUserInfoView view;
  private ShopInfo model;

  public ShopUserClickListener(WeShopUserInfoView view, ShopInfo model)
  {
    this.view = view;
    this.model = model;
  }

  public final void onClick(View view) {
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionCode = 200009;
    // The parameter is the uid appended to "&hpUid=", e.g. uid 42 gives "&hpUid=42".
    localActionItem.actionParam = ("&hpUid=" + this.model.user.uid);
    ActionDispatcher.dispatch(WeShopUserInfoView.getHostActivity(this.view), localActionItem, null);
  }
}
