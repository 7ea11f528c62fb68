package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a thumbnail row, kept as its tag. */
final class ThumbnailHolder {
    /**
     * Both fields stay null until the adapter that builds the row sets them.
     */
    ImageView image;
    TextView title;
}
