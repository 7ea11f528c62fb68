package unnamed;

import cn.zhui.client2060256.view.CommodityDetailPageView;

/**
 * Callback of a pull on the page: it loads the page again.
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
  public final void onLoad()
  {
    CommodityDetailPageView.reload(this.view, CommodityDetailPageView.getActivity(this.view));
  }
}
