/*
 * Builds an action with code 200010 whose parameter is "&shopId=" plus the detail page's shop id,
 * for example "&shopId=3", and dispatches it from the page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;

	public ShopIdClickListener(WeShopDetailPageView pageView)
	{
		this.view = pageView;
	}

	public final void onClick(View source)
	{
		ActionItem actionItem = new ActionItem();
		actionItem.actionCode = 200010;
		actionItem.actionParam = "&shopId=" + WeShopDetailPageView.getDetailPage(this.view).shop.shopId;
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), actionItem, null);
	}
}
