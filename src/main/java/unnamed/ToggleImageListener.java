/*
 * Menu handler that flips the ShowImg preference between 1 and 0, relabels the menu item, and
 * reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ContentShowView;

/**
 * 切换图片显示 菜单按钮事件
 *
 */
public final class ToggleImageListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;

	public ToggleImageListener(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sp = contentView.context.getSharedPreferences("htmlshow", 0);
		SharedPreferences.Editor editor = sp.edit();
		int input = sp.getInt("ShowImg", 1);
		// (input + 1) % 2 maps 1 to 0 and 0 to 1; with the default 1, the first tap stores 0 and
		// shows the text label.
		input = (input + 1) % 2;
		editor.putInt("ShowImg", input);
		editor.commit();
		String str = contentView.context.getString(R.string.txt_image);
		if (input == 0)
			str = contentView.context.getString(R.string.txt_text);
		item.setTitle(str);
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
}
