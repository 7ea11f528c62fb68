/*
 * Confirms a quantity choice: it closes the dialog, stores the MyRange value as the submit count,
 * and shows the value on the count text through the order_count format string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.MyRange;
import cn.zhui.client2060256.view.WeShopOrderSubmitView;

public final class WeShopOrderRangeClickListener
  implements View.OnClickListener
{
  private Dialog dialog;
  private MyRange range;
  private WeShopOrderSubmitView submitView;
  
  public WeShopOrderRangeClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView, Dialog paramDialog, MyRange paramMyRange)
  {
    this.submitView = paramWeShopOrderSubmitView;
    this.dialog = paramDialog;
    this.range = paramMyRange;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
    // The range value is read twice, once for the stored count and once as the format argument;
    // both reads come after the dialog is dismissed.
    WeShopOrderSubmitView.getSubmitParams(this.submitView).count = this.range.getValue();
    String str = this.submitView.getResources().getString(R.string.order_count);
    WeShopOrderSubmitView.getCountText(this.submitView).setText(String.format(str, this.range.getValue()));
  }
}
