package unnamed;

import android.view.View;

/** A tap on a picture of the image grid opens the item's default action. */
final class GridItemClickListener implements View.OnClickListener {

    private final GridItemAdapter adapter;
    private final ContentItem item;

    GridItemClickListener(GridItemAdapter adapter, ContentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // An item without a default action ignores the tap.
        if (item.defaultAction() != null)
            ActionDispatcher.dispatch(adapter.activity, item.defaultAction(), null);
    }
}
