package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.view.WeShopCartView;

/**
 * Fetches the cart on the calling thread and shows an error dialog when the server reports
 * failure.
 */
public final class CartLoader
        implements Runnable {
    private WeShopCartView cartView;

    public CartLoader(WeShopCartView paramWeShopCartView) {
        cartView = paramWeShopCartView;
    }

    @Override
    public final void run() {
        try {
            CartResponse response = Api.loadCart(WeShopCartView.getActivity(this.cartView));
            // Only a successful response replaces the stored cart; on failure the previous cart
            // data stays.
            if (response.status.success) {
                WeShopCartView.setCartResponse(cartView, response);
                WeShopCartView.refreshViews(cartView);
            } else {
                WeShopCartView.getActivity(cartView).runOnUiThread(() -> new AlertDialog.Builder(WeShopCartView.getActivity(cartView)).setIcon(2130837672).setTitle(2131165224).setMessage(response.status.message)
                        .setNeutralButton(2131165225, new CartErrorDismissListener(cartView)).show());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ActionDispatcher.showMessage(WeShopCartView.getActivity(cartView), WeShopCartView.getActivity(cartView).getString(2131165418), null);
        }
    }
}
