/*
 * Callback that shows the page's stored response again through the activity's showResponse, the
 * same call DetailBinder makes after binding.
 */
package unnamed;

import cn.zhui.client2060256.view.CommodityDetailPageView;

public final class RefreshCallback
  implements Callback
{
  private CommodityDetailPageView view;

  public RefreshCallback(CommodityDetailPageView paramCommodityDetailPageView)
  {
    this.view = paramCommodityDetailPageView;
  }

  @Override
  public final void call()
  {
    CommodityDetailPageView.getActivity(this.view).showResponse(CommodityDetailPageView.getResponse(this.view));
  }
}
