/*
 * Tapping dispatches the action target of the detail page's first entry; the entries list must
 * hold at least one item or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class FirstItemClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;

	public FirstItemClickListener(WeShopDetailPageView pageView)
	{
		this.view = pageView;
	}

	public final void onClick(View source)
	{
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), ((ShopEntry)WeShopDetailPageView.getDetailPage(this.view).entries.get(0)).target, null);
	}
}
