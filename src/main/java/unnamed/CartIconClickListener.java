/*
 * Flips the tick of the tapped header row and copies it to each row with the same groupId. It
 * stores each of those ticks by list position in the cart view's checkedStates, then has the cart
 * view recompute its total.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopCartView;

/** The tick of a shop's header row in the cart: ticks or unticks all of the shop's items. */
final class CartIconClickListener implements View.OnClickListener {

    private final CartAdapter adapter;
    private final int position;

    CartIconClickListener(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CartItem header = (CartItem) adapter.items.get(position);
        header.selected = !header.selected;
        // The header matches its own groupId, so its position is stored too.
        for (int i = 0; i < adapter.items.size(); i++)
            if (((CartItem) adapter.items.get(i)).groupId == header.groupId) {
                ((CartItem) adapter.items.get(i)).selected = header.selected;
                adapter.cartView.checkedStates.put(Integer.valueOf(i), Boolean.valueOf(header.selected));
            }
        WeShopCartView.showTotal(adapter.cartView);
    }
}
