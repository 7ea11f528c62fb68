/*
 * Closes the menu, then returns to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.main;

final class MenuHomeClickListener implements android.view.View.OnClickListener {

	private MenuItemAdapter adapter;
	
    MenuHomeClickListener(MenuItemAdapter menuAdapter) {
        adapter = menuAdapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.menuBar.toggleMenu();
        Intent homeIntent = new Intent(adapter.activity, main.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing main activity forward and finishes the
        // activities above it. The intent is delivered to that instance instead of creating a new
        // one. setFlags first replaces any earlier flags.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.activity.startActivity(homeIntent);
    }
}
