/*
 * Retry button of the load-error dialog: it shows the page's progress dialog again, then runs the
 * page's load task on a new thread so HtmlLoader fetches the detail once more.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.CommodityDetailPageView;

final class CommodityRetryListener
  implements DialogInterface.OnClickListener
{
  private LoadErrorDialog dialogOwner;

  CommodityRetryListener(LoadErrorDialog paramLoadErrorDialog)
  {
    this.dialogOwner = paramLoadErrorDialog;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CommodityDetailPageView.getProgressDialog(this.dialogOwner.loader.view).show();
    new Thread(CommodityDetailPageView.getLoadTask(this.dialogOwner.loader.view)).start();
  }
}
