/*
 * Holds the views of one cart row and is kept as that row's tag. Custom rows fill only titleView,
 * priceView and quantityInput, while product rows fill the others, so OrderCartAdapter tells the
 * layouts apart by which fields are null.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopOrderCartView;

public final class OrderCartViewHolder {
    LinearLayout actionLayout;
    TextView discountView;
    TextView nameView;
    TextView priceLabelView;
    TextView priceView;
    RelativeLayout promoContainer;
    RelativeLayout promoLayout;
    TextView promoPriceView;
    TextView promoText;
    EditText quantityInput;
    TextView remarkView;
    TextView specView;
    TextView subtotalView;
    TextView titleView;

    OrderCartViewHolder(WeShopOrderCartView weShopOrderCartView) {
    }
}
