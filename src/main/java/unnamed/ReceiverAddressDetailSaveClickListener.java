/*
 * Save button on the address detail screen: it shows the loading dialog, then runs
 * ReceiverAddressDetailSaveTask on a new thread so the network update stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressDetailSaveClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressDetailView view;
  
  public ReceiverAddressDetailSaveClickListener(WeShopReceiverAddressDetailView paramWeShopReceiverAddressDetailView)
  {
    this.view = paramWeShopReceiverAddressDetailView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    WeShopReceiverAddressDetailView.getLoadingDialog(this.view).show();
    new Thread(new ReceiverAddressDetailSaveTask(this)).start();
  }
}
