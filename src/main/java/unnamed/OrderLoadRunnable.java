/*
 * Fetches one page of orders, 20 per page, for the page number held by the view, with the
 * activity's action parameter as the query. It raises the view's loading flag while working and
 * stores the result on the view. Success goes to onOrdersLoaded, while both a refusal and an
 * exception clear the flag and post a message runnable to the view's handler.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopMyOrderView;

public final class OrderLoadRunnable implements Runnable {
    final WeShopMyOrderView view;

    public OrderLoadRunnable(WeShopMyOrderView view) {
        super();
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.setLoading(this.view, true);

        try {
            WeShopMyOrderView.setOrderResult(this.view, Api.loadMyOrders(WeShopMyOrderView.getActivity(this.view),
                    WeShopMyOrderView.getActivity(this.view).actionItem.actionParam,
                    20,
                    WeShopMyOrderView.getPage(this.view)));
            // When the server reports failure, OrderLoadRefusedRunnable shows its status message on
            // the UI thread.
            if (!WeShopMyOrderView.getOrderResult(this.view).status.success) {
                WeShopMyOrderView.setLoading(this.view, false);
                WeShopMyOrderView.getHandler(this.view).post(new OrderLoadRefusedRunnable(this));
            } else {
                // On success this method leaves the loading flag set.
                WeShopMyOrderView.onOrdersLoaded(this.view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopMyOrderView.setLoading(this.view, false);
            WeShopMyOrderView.getHandler(this.view).post(new OrderLoadFailureRunnable(this, e));
        }
    }
}
