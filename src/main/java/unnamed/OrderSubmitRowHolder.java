/*
 * Holds a submit coupon row's title view for reuse; the submit view argument isn't stored.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopOrderSubmitView;

public final class OrderSubmitRowHolder {
    TextView titleView;

    OrderSubmitRowHolder(WeShopOrderSubmitView weShopOrderSubmitView) {
    }
}
