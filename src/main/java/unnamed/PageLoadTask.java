/*
 * Background load of one list page. It fetches data for the list's action and current page, stores
 * the result on the list view, updates paging and last-page state, and notifies the list. A failed
 * status or a thrown exception is reported through the UI handler as a toast with the server's
 * message or the exception's message.
 */
package unnamed;

import cn.zhui.client2060256.view.MListView;

public final class PageLoadTask implements Runnable {

	final MListView listView;

	public PageLoadTask(MListView lv) {
		listView = lv;
	}

	@Override
	public final void run() {
		try {
				MListView.setPageResult(listView,Api.loadListPage(MListView.getOwnerActivity(listView), MListView.getListAction(listView).actionParam,MListView.getCurrentPage(listView), 20));
			if (!MListView.getPageResult(listView).status.success)
				MListView.getUiHandler(listView).post(new PageLoadStatusToast(this));
			else {
				// A successful but empty page changes nothing: paging updates and onPageLoaded are
				// both skipped.
				if (MListView.getPageResult(listView).items.size() > 0) {
					if (MListView.getPageResult(listView).paging != null) {
						MListView.setCurrentPage(listView,MListView.getPageResult(listView).paging.currentPage);
						MListView.setPageCount(listView,MListView.getPageResult(listView).paging.pageCount);
						if (MListView.getCurrentPage(listView) == MListView.getPageCount(listView))
							MListView.getListView(listView).isLastPage = true;
						else
							MListView.getListView(listView).isLastPage = false;
					}
					MListView.onPageLoaded(listView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MListView.getUiHandler(listView).post(new PageLoadErrorToast(this, e));
		}
	}
}
