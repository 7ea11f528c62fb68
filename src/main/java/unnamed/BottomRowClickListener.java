package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopCartView;

/** A tap on a cart row's picture and title opens the item. */
final class BottomRowClickListener implements View.OnClickListener {

    private final CartAdapter adapter;
    private final CartItem item;

    BottomRowClickListener(CartAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Opens the item by its id only; the row's tick state plays no part.
        WeShopCartView.openItem(adapter.cartView, item.itemId);
    }
}
