/*
 * Background update for the address detail screen. It marks the receiver as default and sends it
 * with Api.updateReceiver. On success it sets result 10003 and finishes the activity; otherwise it
 * posts ReceiverAddressDetailCheckFailureNotifier to the UI handler. The loading dialog is
 * dismissed on every path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.view.WeShopReceiverAddressDetailView;

final class ReceiverAddressDetailSaveTask
  implements Runnable
{
  final ReceiverAddressDetailSaveClickListener listener;
  
  ReceiverAddressDetailSaveTask(ReceiverAddressDetailSaveClickListener paramReceiverAddressDetailSaveClickListener)
  {
    this.listener = paramReceiverAddressDetailSaveClickListener;
  }
  
  @Override
  public final void run()
  {
    // isDefault is forced to true before the request, so saving from this screen always makes the
    // address the default.
    WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view).isDefault = true;
    try
    {
      ActionGroup2 localActionGroup2 = Api.updateReceiver(WeShopReceiverAddressDetailView.getActivity(this.listener.view), WeShopReceiverAddressDetailView.getReceiverInfo(this.listener.view));
      if (!localActionGroup2.success)
      {
        WeShopReceiverAddressDetailView.getUiHandler(this.listener.view).post(new ReceiverAddressDetailCheckFailureNotifier(this, localActionGroup2));
      }
      else
      {
        Intent localIntent = new Intent();
        WeShopReceiverAddressDetailView.getActivity(this.listener.view).setResult(10003, localIntent);
        WeShopReceiverAddressDetailView.getActivity(this.listener.view).finish();
      }
      WeShopReceiverAddressDetailView.getLoadingDialog(this.listener.view).dismiss();
    }
    catch (Exception localException)
    {
      WeShopReceiverAddressDetailView.getLoadingDialog(this.listener.view).dismiss();
      localException.printStackTrace();
    }
  }
}
