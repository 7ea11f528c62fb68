package unnamed;

import android.view.View;

/**
 * An entry of the menu bar that is one of the server's actions: the menu closes and the action
 * opens.
 */
final class MenuExtraClickListener implements View.OnClickListener {

    private final MenuItemAdapter adapter;
    private final ActionItem item;

    MenuExtraClickListener(MenuItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        // toggleMenu flips the bar, so this assumes the menu is open when an entry is tapped.
        adapter.menuBar.toggleMenu();
        ActionDispatcher.dispatch(adapter.activity, item, null);
    }
}
