/*
 * Click handler for the group row that dispatches the group action stored on the page at click
 * time, through ActionDispatcher with the binder's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CommodityDetailPageView;

final class GroupButtonListener
  implements View.OnClickListener
{
  private DetailBinder binder;

  GroupButtonListener(DetailBinder paramDetailBinder)
  {
    this.binder = paramDetailBinder;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(this.binder.activity, CommodityDetailPageView.getGroupAction(this.binder.view), null);
  }
}
