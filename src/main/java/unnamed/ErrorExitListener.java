/*
 * Exit button of the load-error dialog: it finishes the activity hosting the commodity page
 * instead of retrying the load.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.CommodityDetailPageView;

final class ErrorExitListener
  implements DialogInterface.OnClickListener
{
  private LoadErrorDialog dialogOwner;

  ErrorExitListener(LoadErrorDialog paramLoadErrorDialog)
  {
    this.dialogOwner = paramLoadErrorDialog;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CommodityDetailPageView.getActivity(this.dialogOwner.loader.view).finish();
  }
}
