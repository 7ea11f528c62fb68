/*
 * Opens the cart view's coupon dialog for one cart item's group when the item's promotion row is
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

final class OrderCartDetailClickListener implements View.OnClickListener {
    private CartProduct cartItem;
    private OrderCartAdapter adapter;

    OrderCartDetailClickListener(OrderCartAdapter orderCartAdapter, CartProduct cartItem) {
        this.adapter = orderCartAdapter;
        this.cartItem = cartItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The group's option list and coupon list are looked up by groupId at click time, so the
        // dialog sees the maps as they are then.
        WeShopOrderCartView.showCouponDialog(this.adapter.view, this.cartItem.groupId, (List) this.adapter.view.optionMap.get(Integer.valueOf(this.cartItem.groupId)), (ArrayList) this.adapter.view.couponMap.get(Integer.valueOf(this.cartItem.groupId)));
    }
}
