package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.OptionListActivity;

/**
 * The menu bar's options entry closes the menu and opens the options list.
 */
final class MenuOptionClickListener implements View.OnClickListener {

    private final MenuItemAdapter adapter;

    MenuOptionClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        // toggleMenu flips the bar, so this assumes the menu is open when the entry is tapped.
        adapter.menuBar.toggleMenu();
        Intent intent = new Intent(adapter.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        // From this entry HideAccount is always false, whatever MenuData's flag says.
        intent.putExtra("HideAccount", false);
        adapter.activity.startActivity(intent);
    }
}
