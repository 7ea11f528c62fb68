/*
 * Posted by HtmlLoader after a fetch exception. It shows an alert with the exception's message, a
 * retry button handled by CommodityRetryListener and an exit button handled by ErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CommodityDetailPageView;

final class LoadErrorDialog
  implements Runnable
{
  final HtmlLoader loader;
  private Exception error;

  LoadErrorDialog(HtmlLoader paramHtmlLoader, Exception paramException)
  {
    this.loader = paramHtmlLoader;
    this.error = paramException;
  }

  @Override
  public final void run()
  {
    try
    {
      new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.loader.view)).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(this.error.getMessage()).setPositiveButton(R.string.default_retry, new CommodityRetryListener(this)).setNegativeButton(R.string.msg_yes, new ErrorExitListener(this)).show();
      return;
    }
    catch (Exception localException)
    {
      // If building or showing the dialog fails, the stack trace is printed and no dialog appears.
      localException.printStackTrace();
    }
  }
}
