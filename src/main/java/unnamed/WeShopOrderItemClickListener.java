/*
 * Builds a fresh ActionItem with action code 200, the row's title and its goods value as
 * parameter, and dispatches it from the adapter's activity like any other action.
 */
package unnamed;

import android.view.View;

/** Opens the product page of a goods row of the order detail. */
public final class WeShopOrderItemClickListener implements View.OnClickListener {

    private final WeShopOrderDetailAdapter adapter;
    private final OrderItem item;

    public WeShopOrderItemClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActionItem product = new ActionItem();
        product.actionCode = 200;
        product.title = item.title;
        product.actionParam = item.goods;
        ActionDispatcher.dispatch(adapter.activity, product, null);
    }
}
