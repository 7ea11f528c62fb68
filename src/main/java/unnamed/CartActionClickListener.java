/*
 * Each tap passes the cart info's action to ActionDispatcher.dispatch with the view's activity and
 * a null third argument, and reads or changes no other state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopOrderCartView;

public final class CartActionClickListener implements View.OnClickListener {
    private WeShopOrderCartView view;

    public CartActionClickListener(WeShopOrderCartView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopOrderCartView.getActivity(this.view),
                WeShopOrderCartView.getCartInfo(this.view).action,
                null);
    }
}
