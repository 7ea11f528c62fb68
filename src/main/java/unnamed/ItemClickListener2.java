/*
 * Each listener holds one ActionItem and the adapter it belongs to; a click passes that item, with
 * the adapter's activity, to ActionDispatcher.dispatch and null as the third argument.
 */
package unnamed;

import android.view.View;

/**
 * Opens the action of a tapped menu cell.
 */
final class ItemClickListener2 implements View.OnClickListener {

    private final ItemListAdapter adapter;
    private final ActionItem item;

    ItemClickListener2(ItemListAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        ActionDispatcher.dispatch(adapter.activity, item, null);
    }
}
