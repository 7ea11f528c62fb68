/*
 * Submit button handler that runs the order data's submitAction through ActionDispatcher from the
 * submit view's activity; the effect of submitting is decided by that action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopOrderSubmitView;

public final class WeShopOrderSubmitClickListener
  implements View.OnClickListener
{
  private WeShopOrderSubmitView view;
  
  public WeShopOrderSubmitClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView)
  {
    this.view = paramWeShopOrderSubmitView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(WeShopOrderSubmitView.getActivity(this.view), WeShopOrderSubmitView.getOrderData(this.view).submitAction, null);
  }
}
