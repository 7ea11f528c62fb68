/*
 * Posted by OrderLoadRunnable when the server answers with a status that is not success, and shows
 * the status message from the view's current order result.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopMyOrderView;

final class OrderLoadRefusedRunnable implements Runnable {
    private OrderLoadRunnable loadRunnable;

    OrderLoadRefusedRunnable(OrderLoadRunnable loadRunnable) {
        super();
        this.loadRunnable = loadRunnable;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.showMessage(this.loadRunnable.view,
                WeShopMyOrderView.getActivity(this.loadRunnable.view),
                WeShopMyOrderView.getOrderResult(this.loadRunnable.view).status.message);
    }
}
