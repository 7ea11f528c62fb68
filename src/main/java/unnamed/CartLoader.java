/*
 * Background job that fetches the cart through Api.loadCart. On success it stores the response on
 * the view and asks the view to refresh; on failure it shows the server's message in an alert
 * built on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopCartView;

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
            if (response.status.success) {
                // The response is stored before refreshViews so the refresh works from the new
                // data.
                WeShopCartView.setCartResponse(cartView, response);
                WeShopCartView.refreshViews(cartView);
            } else {
                // The alert is built inside runOnUiThread because this job runs off the UI thread.
                WeShopCartView.getActivity(cartView).runOnUiThread(() -> new AlertDialog.Builder(WeShopCartView.getActivity(cartView)).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(response.status.message)
                        .setNeutralButton(R.string.msg_yes, new CartErrorDismissListener(cartView)).show());
            }
        } catch (Exception e) {
            // Any exception, including a network failure, falls back to the generic
            // connection-failed message.
            e.printStackTrace();
            ActionDispatcher.showMessage(WeShopCartView.getActivity(cartView), WeShopCartView.getActivity(cartView).getString(R.string.network_connect_failed), null);
        }
    }
}
