/*
 * Activity-result callback for the cart view that reloads the cart in two separate cases, keyed on
 * the request code.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopCartView;

public final class CartActivityResultHandler implements ActivityResultCallback {
    private WeShopCartView cartView;

    public CartActivityResultHandler(WeShopCartView paramWeShopCartView) {
        this.cartView = paramWeShopCartView;
    }

    @Override
    public final void onResult(int requestCode, int resultCode,
                                 Intent paramIntent) {
        // Request 60123 reloads only when the result code is 10009; any other result leaves the
        // cart as it is.
        if ((requestCode == 60123) && (resultCode == 10009))
            WeShopCartView.reloadCart(cartView);
        // Request 60234, the code ItemListLoadTask uses in mode 1, reloads whatever the result
        // code, but only while the needs-reload flag is set. The flag is cleared first so a later
        // result does not reload again, and the tick icon goes back to unticked.
        if ((requestCode == 60234) && (WeShopCartView.isNeedsReload(cartView))) {
            WeShopCartView.setNeedsReload(cartView, false);
            WeShopCartView.reloadCart(cartView);
            WeShopCartView.getIconView(this.cartView).setImageDrawable(WeShopCartView.getActivity(cartView).getResources().getDrawable(R.drawable.cart_unticked));
        }
    }
}
