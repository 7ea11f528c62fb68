/*
 * Holds the eight views of one order_item row so MyOrderAdapter can rebind a recycled row without
 * looking them up again, and the order view argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopMyOrderView;

public final class OrderViewHolder {

    ImageView imageView;
    TextView nameText;
    TextView shopText;
    TextView priceText;
    TextView amountText;
    TextView countText;
    TextView firstActionText;
    TextView secondActionText;

    OrderViewHolder(WeShopMyOrderView weShopMyOrderView) {
        super();
    }
}
