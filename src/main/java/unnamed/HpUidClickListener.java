/*
 * Builds an action with code 200009 whose parameter is "&hpUid=" plus the shop's hpUid, for
 * example "&hpUid=7", and dispatches it from the detail page's activity with a null third
 * argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class HpUidClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;

	public HpUidClickListener(WeShopDetailPageView pageView)
	{
		this.view = pageView;
	}

	public final void onClick(View source)
	{
		ActionItem actionItem = new ActionItem();
		actionItem.actionCode = 200009;
		actionItem.actionParam = "&hpUid=" + WeShopDetailPageView.getDetailPage(this.view).shop.hpUid;
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), actionItem, null);
	}
}
