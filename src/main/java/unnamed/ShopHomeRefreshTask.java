/*
 * Wraps WeShopShopHomeView.refresh for the view as a Runnable so it can be posted to a handler or
 * thread.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask implements Runnable {

	private WeShopShopHomeView homeView;

	public ShopHomeRefreshTask(WeShopShopHomeView homeView) {
		this.homeView = homeView;
	}
	
	@Override
    public final void run()
    {
        WeShopShopHomeView.refresh(homeView);
    }
}
