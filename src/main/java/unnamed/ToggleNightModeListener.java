/*
 * Menu handler that inverts the NightMode preference, relabels the menu item, and reloads content
 * from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ContentShowView;

/**
 * 菜单按钮事件 
 *
 */
public final class ToggleNightModeListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;

	public ToggleNightModeListener(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sp = contentView.context.getSharedPreferences("htmlshow", 0);
		SharedPreferences.Editor editor = sp.edit();
		boolean nightMode = sp.getBoolean("NightMode", false);
		editor.putBoolean("NightMode", !nightMode);
		editor.commit();
		String str = contentView.context.getString(R.string.menu_day_mode);
		// The title follows the old value: if night mode was off it is now on, and the item shows
		// the night-mode string; otherwise it shows the day-mode string.
		if (!nightMode)
			str = contentView.context.getString(R.string.menu_night_mode);
		item.setTitle(str);
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
}
