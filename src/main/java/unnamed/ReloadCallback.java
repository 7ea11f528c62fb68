package unnamed;

import cn.zhui.client2060256.view.CommodityDetailPageView;

/**
 * Callback that stores the activity as the view's response, passing the activity into setResponse.
 */
public final class ReloadCallback
  implements LoadCallback
{
  private CommodityDetailPageView view;

  public ReloadCallback(CommodityDetailPageView paramCommodityDetailPageView)
  {
    this.view = paramCommodityDetailPageView;
  }

  @Override
  public final void execute()
  {
    CommodityDetailPageView.setResponse(this.view, CommodityDetailPageView.getActivity(this.view));
  }
}
