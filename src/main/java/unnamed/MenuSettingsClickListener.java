package unnamed;

import android.view.View;

/**
 * The menu bar's refresh entry (type 105) closes the menu and builds the screen again, which
 * loads its content anew.
 */
final class MenuSettingsClickListener implements View.OnClickListener {

    private final MenuItemAdapter adapter;

    /**
     * Holds only the adapter; its menu bar and activity are read at click time.
     */
    MenuSettingsClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        // The menu is closed before recreate() tears the activity down and builds it again.
        adapter.menuBar.toggleMenu();
        adapter.activity.recreate();
    }
}
