/*
 * When the login check passes, dispatches the shop's link action from the detail page's activity;
 * when it fails, the tap does nothing here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class OpenLinkIfOnlineClickListener implements View.OnClickListener
{
	private WeShopDetailPageView view;

	public OpenLinkIfOnlineClickListener(WeShopDetailPageView pageView)
	{
		this.view = pageView;
	}

	public final void onClick(View source)
	{
		if(ImageUtils.checkLoggedIn(WeShopDetailPageView.getActivity(this.view))) {
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetailPage(this.view).shop.link, null);
		}
	}
}
