/*
 * Fetches the image at the shop logo's URL; on a successful status the result is posted through
 * the logo view so the update runs on its UI thread. A failed status does nothing, and exceptions
 * are only printed.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class LoadShopImageTask implements Runnable
{
	final WeShopDetailPageView view;

	public LoadShopImageTask(WeShopDetailPageView pageView)
	{
		this.view = pageView;
	}

	public final void run()
	{
		try
		{
			ImageLoadResult result = Api.fetchImage(this.view.getContext(), WeShopDetailPageView.getDetailPage(this.view).shop.logo.url);
			if(result.status.success) {
				WeShopDetailPageView.getShopLogo(this.view).post(new ShopImageUpdateTask(this, result));
			}

		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
