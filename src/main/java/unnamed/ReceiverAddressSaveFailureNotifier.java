/*
 * Runnable posted to the UI handler when adding a new receiver returns an unsuccessful status; it
 * shows that status message in the add-address view's error dialog, keeping dialog work off the
 * worker thread.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

final class ReceiverAddressSaveFailureNotifier
  implements Runnable
{
  private ReceiverAddressSaveTask task;
  private ReceiverAddressSaveResponse response;
  
  ReceiverAddressSaveFailureNotifier(ReceiverAddressSaveTask paramReceiverAddressSaveTask, ReceiverAddressSaveResponse paramReceiverAddressSaveResponse)
  {
    this.task = paramReceiverAddressSaveTask;
    this.response = paramReceiverAddressSaveResponse;
  }
  
  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showErrorDialog(this.task.listener.view, WeShopReceiverAddressAddView.getActivity(this.task.listener.view), this.response.status.message);
  }
}
