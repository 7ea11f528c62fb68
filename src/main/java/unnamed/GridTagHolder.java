package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one tag cell of the image grid's header. */
final class GridTagHolder {

    final GridTagAdapter adapter;
    TextView title;
    ImageView icon;

    /**
     * Only the adapter is given here. title and icon start unset.
     */
    GridTagHolder(GridTagAdapter adapter) {
        this.adapter = adapter;
    }
}
