/*
 * Tapping dispatches the action target of the detail page's second entry, at index 1; with fewer
 * than two entries get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class SecondItemClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;

	public SecondItemClickListener(WeShopDetailPageView pageView)
	{
		this.view = pageView;
	}

	public final void onClick(View source)
	{
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), ((ShopEntry)WeShopDetailPageView.getDetailPage(this.view).entries.get(1)).target, null);
	}
}
