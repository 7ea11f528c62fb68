/*
 * Holds a coupon row's title view for reuse; the cart view argument isn't stored.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopOrderCartView;

public final class OrderCartCouponHolder {
    TextView titleView;

    OrderCartCouponHolder(WeShopOrderCartView weShopOrderCartView) {
    }
}
