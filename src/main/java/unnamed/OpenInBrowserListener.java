/*
 * Menu handler that opens the content view's current web URL in an external app through a VIEW
 * intent. It does nothing when no URL is set and always returns false.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client2060256.view.ContentShowView;

/**
 * 菜单：在浏览器中打开
 *
 */
public final class OpenInBrowserListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;
	public OpenInBrowserListener(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (contentView.webUrl != null) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(contentView.webUrl));
			contentView.context.startActivity(intent);
		}
		return false;
	}
}
