package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.view.CommodityDetailPageView;

/**
 * Runs on the UI thread and shows the exception message with retry and exit buttons.
 */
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
      new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.loader.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new CommodityRetryListener(this)).setNegativeButton(2131165225, new ErrorExitListener(this)).show();
      return;
    }
    catch (Exception localException)
    {
      // A failure to show the dialog is only printed, so the user gets no prompt.
      localException.printStackTrace();
    }
  }
}
