/*
 * Loads one order's detail off the UI thread and stores it on the page. A failed status posts
 * OrderDetailRefusedRunnable to the page's UI handler, and an exception posts
 * OrderDetailErrorRunnable there. On success, onDetailLoaded is called directly.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable {
    final WeShopOrderDetailPage page;

    public OrderDetailLoader(WeShopOrderDetailPage weShopOrderDetailPage) {
        this.page = weShopOrderDetailPage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The host activity's action query selects which order is loaded.
            WeShopOrderDetailPage.setOrderDetail(this.page, Api.loadOrderDetail(WeShopOrderDetailPage.getHostActivity(this.page), WeShopOrderDetailPage.getHostActivity(this.page).actionItem.actionParam));
            if (!WeShopOrderDetailPage.getOrderDetail(this.page).status.success) {
                WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailRefusedRunnable(this));
            } else {
                // Called directly and not posted, so it runs on the same thread as this loader.
                this.page.onDetailLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailErrorRunnable(this, e));
        }
    }
}
