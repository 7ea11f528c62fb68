/*
 * Click handler for the extra row that dispatches the extra action stored on the page at click
 * time, through ActionDispatcher with the binder's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CommodityDetailPageView;

final class ExtraButtonListener
  implements View.OnClickListener
{
  private DetailBinder binder;

  ExtraButtonListener(DetailBinder paramDetailBinder)
  {
    this.binder = paramDetailBinder;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(this.binder.activity, CommodityDetailPageView.getExtraAction(this.binder.view), null);
  }
}
