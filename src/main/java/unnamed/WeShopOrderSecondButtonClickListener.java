package unnamed;

import android.view.View;

/** Opens the second action of a goods row of the order detail. */
public final class WeShopOrderSecondButtonClickListener implements View.OnClickListener {

    private final WeShopOrderDetailAdapter adapter;
    private final OrderItem item;

    public WeShopOrderSecondButtonClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The row must have at least two actions; fewer throw IndexOutOfBoundsException.
        ActionDispatcher.dispatch(adapter.activity, (ActionItem) item.actions.get(1), null);
    }
}
