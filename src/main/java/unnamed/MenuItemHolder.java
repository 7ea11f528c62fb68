package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one cell of the menu bar.
 */
final class MenuItemHolder {

    ImageView icon;
    TextView label;

    MenuItemHolder(MenuItemAdapter adapter) {
    }
}
