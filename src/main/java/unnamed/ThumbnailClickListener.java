/*
 * Dispatches a thumbnail's action through ActionDispatcher, with the adapter's activity as
 * context, when its view is tapped.
 */
package unnamed;

import android.view.View;

/** Opens a thumbnail's action. */
final class ThumbnailClickListener implements View.OnClickListener {

    private final ThumbnailAdapter adapter;
    private final ThumbnailItem item;

    ThumbnailClickListener(ThumbnailAdapter adapter, ThumbnailItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A thumbnail without an action ignores the tap.
        if (item.action != null)
            ActionDispatcher.dispatch(adapter.activity, item.action, null);
    }
}
