/*
 * Posted to the UI handler by OrderDetailLoader when loading throws. It shows the exception's
 * message through the page's message helper, using the page's host activity.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopOrderDetailPage;

final class OrderDetailErrorRunnable implements Runnable {
    private Exception exception;
    private OrderDetailLoader loader;

    OrderDetailErrorRunnable(OrderDetailLoader orderDetailLoader, Exception exc) {
        this.loader = orderDetailLoader;
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WeShopOrderDetailPage.showMessage(this.loader.page, WeShopOrderDetailPage.getHostActivity(this.loader.page), this.exception.getMessage());
    }
}
