/*
 * Menu item handler that closes the options menu of the content view's activity and returns false,
 * so the click is not consumed here.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client2060256.view.ContentShowView;

/**
 * 菜单按钮事件
 *
 */
public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;

	public CloseMenuListener(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		contentView.context.closeOptionsMenu();
		return false;
	}
}
