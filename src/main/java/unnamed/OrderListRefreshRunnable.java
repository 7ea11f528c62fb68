/*
 * Shows a loaded page of orders: it hides the loading view and appends the page's groups to the
 * view's accumulated order list. For later pages it points the existing adapter at that list and
 * refreshes it, and for page one it builds a new MyOrderAdapter and attaches it to the list view.
 * The loading flag is cleared at the end whether or not the page had any orders.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopMyOrderView;

import java.util.Iterator;

public final class OrderListRefreshRunnable implements Runnable {
    private WeShopMyOrderView view;

    public OrderListRefreshRunnable(WeShopMyOrderView view) {
        super();
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.getLoadingView(this.view).setVisibility(8);
        if (WeShopMyOrderView.getOrderResult(this.view).orders.size() > 0) {
            Iterator itr = WeShopMyOrderView.getOrderResult(this.view).orders.iterator();

            while (itr.hasNext()) {
                OrderGroup2 tmp = (OrderGroup2) itr.next();
                WeShopMyOrderView.getOrders(this.view).add(tmp);
            }

            // Pages after the first reuse the adapter that the first page created.
            if (WeShopMyOrderView.getPage(this.view) > 1) {
                WeShopMyOrderView.getAdapter(this.view).items = WeShopMyOrderView.getOrders(this.view);
                WeShopMyOrderView.getAdapter(this.view).notifyDataSetChanged();
            } else {
                WeShopMyOrderView.setAdapter(this.view, new MyOrderAdapter(this.view,
                        WeShopMyOrderView.getActivity(this.view),
                        WeShopMyOrderView.getAdapterOptions(this.view),
                        WeShopMyOrderView.getOrders(this.view)));
                WeShopMyOrderView.getListView(this.view).setAdapter(WeShopMyOrderView.getAdapter(this.view));
            }
        }

        WeShopMyOrderView.setLoading(this.view, false);
    }
}
