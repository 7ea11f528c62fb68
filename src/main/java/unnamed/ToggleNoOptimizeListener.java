/*
 * Menu handler that flips the NoOptimize preference between 0 and 1, relabels the menu item, and
 * reloads content from page 1 on a new thread.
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
public final class ToggleNoOptimizeListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;

	public ToggleNoOptimizeListener(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sp = contentView.context.getSharedPreferences("htmlshow", 0);
		SharedPreferences.Editor editor = sp.edit();
		int input = sp.getInt("NoOptimize", 0);
		// From the default 0 the first tap stores 1 and shows the on label; the next tap stores 0
		// and shows the off label.
		input = (input + 1) % 2;
		editor.putInt("NoOptimize", input);
		editor.commit();
		String str = contentView.context.getString(R.string.no_optimize_on);
		if (input == 0)
			str = contentView.context.getString(R.string.no_optimize_off);
		item.setTitle(str);
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
}
