/*
 * Background task that fetches the commodity detail and routes the result. On success it renders
 * the content via setUI and dismisses the progress dialog. A failed status posts
 * LoadFailurePoster, and an exception posts LoadErrorDialog, both on the page's UI handler. The
 * page's loading flag stops a second run from starting while one is in progress.
 */
package unnamed;

import cn.zhui.client2060256.view.CommodityDetailPageView;

public final class HtmlLoader
  implements Runnable
{
  final CommodityDetailPageView view;

  public HtmlLoader(CommodityDetailPageView paramCommodityDetailPageView)
  {
    this.view = paramCommodityDetailPageView;
  }

  @Override
  public final void run()
  {
    if (!CommodityDetailPageView.isLoading(this.view))
    {
      // The flag is cleared after a successful fetch and in the catch path; after a failed status
      // showActionDialog clears it.
      CommodityDetailPageView.setLoading(this.view, true);
      Logger.debug("ZhuiDebug", "StartLoadingHtml");
      try
      {
        // The request takes the module URL, source id and parameters from the page's action item;
        // the other arguments are fixed values.
        CommodityDetailPageView.setResponse(this.view, Api.fetchDetail(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getActionItem(this.view).moduleUrl, CommodityDetailPageView.getActionItem(this.view).sourceId, "", CommodityDetailPageView.getActionItem(this.view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getActionItem(this.view), true));
        Logger.debug("ZhuiDebug", "EndLoadingHtml");
        if (CommodityDetailPageView.getResponse(this.view).status.success)
        {
          this.view.setUI(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getResponse(this.view).detail.content);
          CommodityDetailPageView.setLoading(this.view, false);
          CommodityDetailPageView.getProgressDialog(this.view).dismiss();
        }
        else
        {
          ActionGroup2 localActionGroup2 = CommodityDetailPageView.getResponse(this.view).status;
          // On a failed status the flag stays set and the progress dialog stays open while the
          // failure dialog is shown.
          CommodityDetailPageView.getUiHandler(this.view).post(new LoadFailurePoster(this, localActionGroup2));
        }
      }
      catch (Exception localException)
      {
        // The flag is cleared and the dialog dismissed before the error dialog is posted, so its
        // retry button can start a new load.
        CommodityDetailPageView.setLoading(this.view, false);
        CommodityDetailPageView.getProgressDialog(this.view).dismiss();
        CommodityDetailPageView.getUiHandler(this.view).post(new LoadErrorDialog(this, localException));
      }
    }
  }
}
