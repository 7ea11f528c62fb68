/*
 * Posted to the UI handler when a fetch returns a failed status; it passes that status and the
 * page's activity to the page's showActionDialog.
 */
package unnamed;

import cn.zhui.client2060256.view.CommodityDetailPageView;

final class LoadFailurePoster
  implements Runnable
{
  private HtmlLoader loader;
  private ActionGroup2 result;

  LoadFailurePoster(HtmlLoader paramHtmlLoader, ActionGroup2 paramActionGroup2)
  {
    this.loader = paramHtmlLoader;
    this.result = paramActionGroup2;
  }

  @Override
  public final void run()
  {
    this.loader.view.showActionDialog(CommodityDetailPageView.getActivity(this.loader.view), this.result);
  }
}
