/*
 * Watches the message history list's scrolling and starts the view's load task on a new thread
 * when the top row is visible.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2060256.view.WeShopMessageHistroyListView;

public final class HistoryScrollListener implements
		AbsListView.OnScrollListener {
	private WeShopMessageHistroyListView view;

	public HistoryScrollListener(WeShopMessageHistroyListView historyView) {
		this.view = historyView;
	}

	@Override
	public final void onScroll(AbsListView listView,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// load older messages once the list is scrolled to the top
		if ((WeShopMessageHistroyListView.getPage(this.view) < WeShopMessageHistroyListView
				.getPageCount(this.view))
				&& (!WeShopMessageHistroyListView.isLoading(this.view))
				&& (firstVisibleItem == 0)) {
			// Loading is marked before the thread starts, so further onScroll calls see isLoading
			// as true and start no second thread; no load starts once page reaches page count.
			WeShopMessageHistroyListView.startLoading(this.view);
			new Thread(WeShopMessageHistroyListView.getLoadTask(this.view)).start();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView listView,
			int scrollState) {
	}
}
