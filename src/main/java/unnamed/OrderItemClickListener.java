/*
 * Opens an order from the list: a tap wraps the order's id and name in a WeShopOrder and hands it
 * to the order holder of the adapter's list view, which shows its detail.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopMyOrderView;

/** Opens the tapped order's detail. */
public final class OrderItemClickListener implements View.OnClickListener {

    final MyOrderAdapter adapter;
    final OrderGroup2 order;

    public OrderItemClickListener(MyOrderAdapter adapter, OrderGroup2 order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        WeShopMyOrderView.getOrderHolder(adapter.view).showOrder(new WeShopOrder(order.id, order.name));
    }
}
