package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopCartView;

/** A tap on a cart row's top ticks the item or unticks it, and the total follows. */
final class TopRowClickListener implements View.OnClickListener {

    private final CartAdapter adapter;
    private final CartItem item;
    private final int position;

    TopRowClickListener(CartAdapter adapter, CartItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        item.selected = !item.selected;
        // The tick is kept twice, on the item and in checkedStates by row position; showTotal runs
        // after both change.
        adapter.cartView.checkedStates.put(Integer.valueOf(position), Boolean.valueOf(item.selected));
        WeShopCartView.showTotal(adapter.cartView);
    }
}
