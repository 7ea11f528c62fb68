/*
 * Runs on a thread started by OrderDetailActivityResultHandler. Only result code 60235 starts a
 * further thread that runs the page's loader to fetch the order detail again.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopOrderDetailPage;

final class OrderDetailResultRunnable implements Runnable {
    private int resultCode;
    private OrderDetailActivityResultHandler handler;

    OrderDetailResultRunnable(OrderDetailActivityResultHandler orderDetailActivityResultHandler, int resultCode) {
        this.handler = orderDetailActivityResultHandler;
        this.resultCode = resultCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.resultCode == 60235) {
            new Thread(WeShopOrderDetailPage.getLoader(this.handler.page)).start();
        }
    }
}
