package unnamed;

import android.widget.TextView;

/**
 * The name view of one row of the city picker.
 */
final class CityViewHolder {

    TextView label;

    /**
     * Both arguments are unused; the holder only carries the label.
     */
    CityViewHolder(CityListAdapter adapter, byte unused) {
    }
}
