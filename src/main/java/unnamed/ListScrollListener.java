/*
 * Starts loading the next page of the full list when its last row comes into view. It shows the
 * footer and runs the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CListFullView;

public final class ListScrollListener implements ScrollListener {

	private CListFullView view;
	
    public ListScrollListener(CListFullView v) {
        view = v;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleCount, int totalItemCount) {
    	// The position is stored before the page count and loading flag are checked. A scroll that
    	// reaches the end while a load runs is therefore not retried until the first visible row
    	// changes.
    	if (visibleCount < totalItemCount && firstVisibleItem + visibleCount == totalItemCount && firstVisibleItem != CListFullView.getLastScrollPosition(view)) {
        	CListFullView.setLastScrollPosition(view, firstVisibleItem);
            if (CListFullView.getPageIndex(view) < CListFullView.getPageCount(view) && !CListFullView.isLoading(view)) {
            	CListFullView.setRefreshing(view, false);
            	CListFullView.nextPage(view);
                CListFullView.getFooterView(view).setVisibility(View.VISIBLE);
                (new Thread(CListFullView.getLoadRunnable(view))).start();
            }
        }
    }
}
