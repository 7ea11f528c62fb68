/*
 * On click, builds an ActionItem with action code 262 and executes a RequestTask for the host
 * activity, with argument 1 and three null arguments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

public final class OpenShopsClickListener implements View.OnClickListener {
  private WeShopUserInfoView view;

  public OpenShopsClickListener(WeShopUserInfoView view)
  {
	  this.view = view;
  }
  public final void onClick(View paramView)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionCode = 262;
    (new RequestTask(WeShopUserInfoView.getHostActivity(this.view), localActionItem, 1, null, null, null)).execute();
  }
}
