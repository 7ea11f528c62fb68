/*
 * Opens the edit form for the shown address: it starts BaseActivity for request 60234, passing
 * IsModify set to true, the current ReceiverInfo and an ActionItem with code 213.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressEditClickListener
  implements View.OnClickListener
{
  private WeShopReceiverAddressDetailView view;
  
  public ReceiverAddressEditClickListener(WeShopReceiverAddressDetailView paramWeShopReceiverAddressDetailView)
  {
    this.view = paramWeShopReceiverAddressDetailView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The dialog is shown and dismissed within the same click, because startActivityForResult
    // returns without waiting for the new screen.
    WeShopReceiverAddressDetailView.getLoadingDialog(this.view).show();
    Intent localIntent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.view), BaseActivity.class);
    localIntent.putExtra("IsModify", true);
    localIntent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(this.view));
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionCode = 213;
    localIntent.putExtra("ActionItem", localActionItem);
    WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(localIntent, 60234);
    WeShopReceiverAddressDetailView.getLoadingDialog(this.view).dismiss();
  }
}
