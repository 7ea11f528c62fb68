package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one menu cell.
 */
final class ItemViewHolder {

    ImageView icon;
    TextView title;
    TextView badge;

    /**
     * The fields start null and are set by the code that binds the cell.
     */
    ItemViewHolder(BaseAdapter adapter) {
    }
}
