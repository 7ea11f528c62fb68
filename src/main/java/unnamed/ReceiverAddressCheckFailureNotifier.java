/*
 * Runnable posted to the add-address view's UI handler when updating an existing receiver fails;
 * it shows the message from the ActionGroup2 result in the view's error dialog.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

final class ReceiverAddressCheckFailureNotifier
  implements Runnable
{
  private ReceiverAddressSaveTask task;
  private ActionGroup2 result;
  
  ReceiverAddressCheckFailureNotifier(ReceiverAddressSaveTask paramReceiverAddressSaveTask, ActionGroup2 paramActionGroup2)
  {
    this.task = paramReceiverAddressSaveTask;
    this.result = paramActionGroup2;
  }
  
  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showErrorDialog(this.task.listener.view, WeShopReceiverAddressAddView.getActivity(this.task.listener.view), this.result.message);
  }
}
