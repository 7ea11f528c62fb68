package unnamed;

import android.view.View;

/** The first cell of a shop grid row: opens its item. */
final class ShopHomeFirstItemClickListener implements View.OnClickListener {

    private final ShopHomeAdapter adapter;
    private final ShopItem item;

    ShopHomeFirstItemClickListener(ShopHomeAdapter adapter, ShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is fixed when the listener is made, so a reused cell needs a new listener.
        ActionDispatcher.dispatch(adapter.activity, item.action, null);
    }
}
