package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopCartView;

/** A tap on a cart row's item number opens the item that the touch before it recorded. */
final class SubtotalClickListener implements View.OnClickListener {

    private final CartAdapter adapter;

    SubtotalClickListener(CartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The id comes from the cart view's current selection at tap time, not from this row.
        WeShopCartView.openItem(adapter.cartView, WeShopCartView.getSelectedId(adapter.cartView));
    }
}
