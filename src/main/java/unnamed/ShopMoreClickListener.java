/*
 * Dispatches the list section's more action after setting its action code to 200010. The change is
 * written into the shared model, so the code stays changed for later readers.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class ShopMoreClickListener implements View.OnClickListener {
  private WeShopUserInfoView view;
  private ShopInfo model;

  public ShopMoreClickListener(WeShopUserInfoView view,
		  ShopInfo model)
  {
    this.view = view;
    this.model = model;
  }

  public final void onClick(View paramView)
  {
    this.model.listSection.moreAction.actionCode = 200010;
    ActionDispatcher.dispatch(WeShopUserInfoView.getHostActivity(this.view), this.model.listSection.moreAction, null);
  }
}
