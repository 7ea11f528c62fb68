/*
 * Click handler for the region field: it shows the view's loading dialog, then loads the city list
 * on a new thread through ReceiverAddressCityLoader, which dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressRegionClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;
  
  public ReceiverAddressRegionClickListener(WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView)
  {
    this.view = paramWeShopReceiverAddressAddView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.view.loadingDialog.show();
    new Thread(new ReceiverAddressCityLoader(this)).start();
  }
}
