/*
 * Tapping dispatches the action target of the detail page's third entry, at index 2; with fewer
 * than three entries get(2) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class ThirdItemClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;

	public ThirdItemClickListener(WeShopDetailPageView pageView)
	{
		this.view = pageView;
	}

	public final void onClick(View source)
	{
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), ((ShopEntry)WeShopDetailPageView.getDetailPage(this.view).entries.get(2)).target, null);
	}
}
