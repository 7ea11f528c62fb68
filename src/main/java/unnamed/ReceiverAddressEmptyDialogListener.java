/*
 * Dialog click listener whose constructor and onClick both ignore their arguments and do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressEmptyDialogListener
  implements DialogInterface.OnClickListener
{
  public ReceiverAddressEmptyDialogListener(WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView) {}
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
