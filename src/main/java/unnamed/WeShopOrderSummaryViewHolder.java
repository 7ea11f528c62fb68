package unnamed;

import android.widget.TextView;

/** The views of the order detail's summary row. */
public final class WeShopOrderSummaryViewHolder {

    /**
     * Fields stay null until the adapter fills them from the summary row.
     */
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView fifthText;

    WeShopOrderSummaryViewHolder(WeShopOrderDetailAdapter adapter) {
    }
}
