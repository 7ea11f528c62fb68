/*
 * Pushes the content view's generated HTML into its web view with network images blocked, and
 * drops any exception raised along the way.
 */
package unnamed;

import cn.zhui.client2060256.view.ContentShowView;

/**
 * 显示页面内容
 *
 */
public final class ContentLoadRunnable implements Runnable {
	private ContentShowView contentView;

	public ContentLoadRunnable(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final void run() {
		try {
			contentView.webView.getSettings().setBlockNetworkImage(true);
			Logger.debug("ZhuiDebug", "ReadyLoadData");
			// getHtml is called at this moment, and its result is loaded as UTF-8 HTML with empty
			// base and history URLs.
			contentView.webView.loadDataWithBaseURL("", contentView.getHtml(),"text/html","utf-8", "");
			Logger.debug("ZhuiDebug", "StartLoadData");
		} catch (Exception ex) {
		}
	}

}
