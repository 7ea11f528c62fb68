package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a comment row of CommentAdapter. */
final class CommentViewHolder2 {

    ImageView avatar;
    TextView name;
    TextView content;

    /**
     * The adapter argument is not kept, and every field starts null until it is assigned.
     */
    CommentViewHolder2(CommentAdapter adapter) {
    }
}
