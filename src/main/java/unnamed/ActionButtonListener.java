/*
 * Click handler for the detail page's primary button that dispatches the primary action stored on
 * the page at click time, through ActionDispatcher with the binder's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CommodityDetailPageView;

final class ActionButtonListener
  implements View.OnClickListener
{
  private DetailBinder binder;

  ActionButtonListener(DetailBinder paramDetailBinder)
  {
    this.binder = paramDetailBinder;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(this.binder.activity, CommodityDetailPageView.getPrimaryAction(this.binder.view), null);
  }
}
