/*
 * Touch handler that marks a cart row as selected by storing its position and that row's itemId on
 * the cart view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.view.WeShopCartView;

final class CartItemTouchListener
        implements View.OnTouchListener {
    private CartAdapter adapter;
    private int position;

    CartItemTouchListener(CartAdapter paramCartAdapter, int paramInt) {
        this.adapter = paramCartAdapter;
        this.position = paramInt;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        WeShopCartView.setSelectedPosition(this.adapter.cartView, this.position);
        // The id is looked up at the position stored just above, so setSelectedPosition must run
        // first.
        WeShopCartView.setSelectedId(this.adapter.cartView, ((CartItem) this.adapter.items.get(WeShopCartView.getSelectedPosition(this.adapter.cartView))).itemId);
        // Returning false leaves the event unconsumed, so the view's click handling still runs.
        return false;
    }
}
