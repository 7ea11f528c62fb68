/*
 * Shows the status message of a failed order submission through the cart view. OrderSubmitRunnable
 * posts it to the view's handler, and the view is reached through that runnable's task and the
 * task's click listener.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopOrderCartView;

final class OrderSubmitResultRunnable implements Runnable {

    private OrderSubmitRunnable submitRunnable;
    private OrderSubmitResult result;

    OrderSubmitResultRunnable(OrderSubmitRunnable submitRunnable, OrderSubmitResult result) {
        super();
        this.submitRunnable = submitRunnable;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopOrderCartView.showMessage(this.submitRunnable.task.clickListener.view, WeShopOrderCartView
                .getActivity(this.submitRunnable.task.clickListener.view), this.result.status.message);
    }
}
