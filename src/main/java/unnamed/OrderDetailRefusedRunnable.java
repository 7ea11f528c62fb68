/*
 * Posted to the UI handler when the loaded order detail reports a failed status. It shows that
 * status's message using the page's host activity.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopOrderDetailPage;

final class OrderDetailRefusedRunnable implements Runnable {
    private OrderDetailLoader loader;

    OrderDetailRefusedRunnable(OrderDetailLoader orderDetailLoader) {
        this.loader = orderDetailLoader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeShopOrderDetailPage.showMessage(this.loader.page, WeShopOrderDetailPage.getHostActivity(this.loader.page), WeShopOrderDetailPage.getOrderDetail(this.loader.page).status.message);
    }
}
