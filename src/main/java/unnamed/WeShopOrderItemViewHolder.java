package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a goods row of the order detail. */
public final class WeShopOrderItemViewHolder {

    /**
     * Fields stay null until the order detail adapter fills them from the row.
     */
    ImageView image;
    TextView labelText;
    TextView titleText;
    TextView descriptionText;
    TextView priceText;
    TextView quantityText;
    TextView firstButton;
    TextView secondButton;

    WeShopOrderItemViewHolder(WeShopOrderDetailAdapter adapter) {
    }
}
