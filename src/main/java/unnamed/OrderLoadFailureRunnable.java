/*
 * Runs on the view's handler after OrderLoadRunnable catches an exception, and shows that
 * exception's message through the order view.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopMyOrderView;

final class OrderLoadFailureRunnable implements Runnable {

    private OrderLoadRunnable loadRunnable;
    private Exception error;

    OrderLoadFailureRunnable(OrderLoadRunnable loadRunnable, Exception error) {
        super();
        this.loadRunnable = loadRunnable;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.showMessage(this.loadRunnable.view,
                WeShopMyOrderView.getActivity(this.loadRunnable.view),
                this.error.getMessage());
    }
}
