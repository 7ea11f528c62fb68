/*
 * Click handler for the option button that dispatches the option action stored on the page at
 * click time, through ActionDispatcher with the binder's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CommodityDetailPageView;

final class OptionButtonListener
  implements View.OnClickListener
{
  private DetailBinder binder;

  OptionButtonListener(DetailBinder paramDetailBinder)
  {
    this.binder = paramDetailBinder;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(this.binder.activity, CommodityDetailPageView.getOptionAction(this.binder.view), null);
  }
}
