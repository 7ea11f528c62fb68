/*
 * Load callback that reloads the content view's web view whenever onLoad fires, showing its
 * current page again.
 */
package unnamed;

import cn.zhui.client2060256.view.ContentShowView;

/**
 * 刷新页面
 *
 */
public final class ContentReloadCallback implements LoadCallback {
	private ContentShowView contentView;

	public ContentReloadCallback(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final void onLoad() {
		contentView.webView.reload();
	}
}
