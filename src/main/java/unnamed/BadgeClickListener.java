package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopCartView;

/** A cart row's "delete" badge: takes the item out of the cart on the server, then the cart loads again. */
final class BadgeClickListener implements View.OnClickListener {

    private final CartAdapter adapter;
    private final CartItem item;

    /**
     * position is accepted but not kept.
     */
    BadgeClickListener(CartAdapter adapter, CartItem item, int position) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        new Thread(() -> {
            try {
                ActionGroup2 status = Api.removeFromCart(adapter.activity, item.itemId);
                // A failed removal shows the server's message along with its status.
                if (!status.success)
                    ActionDispatcher.showMessage(adapter.activity, status.message, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after success, failure or an exception, so the cart reloads either way.
            WeShopCartView.reloadCart(adapter.cartView);
        }).start();
    }
}
