/*
 * Loads the next page of the image-and-text grid when the user scrolls to its end. It shows a
 * progress dialog and runs the view's load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2060256.view.CListGridImgTxtView;

public final class GridScrollListener implements android.widget.AbsListView.OnScrollListener {

	private CListGridImgTxtView view;
	
    public GridScrollListener(CListGridImgTxtView c) {
        view = c;
    }

    @Override
    public final void onScroll(AbsListView view1, int firstVisibleItem, int visibleCount, int totalItemCount) {
    	// All five tests must pass. For example, with 20 cells, 8 visible and the first at 12, 12
    	// + 8 = 20 reaches the end. A second callback at 12 is ignored, as are calls with no pages
    	// left or with a load already running.
    	if (visibleCount < totalItemCount && firstVisibleItem + visibleCount == totalItemCount && firstVisibleItem != CListGridImgTxtView.getLastScrollPosition(view) && 
    		CListGridImgTxtView.getPageIndex(view) < CListGridImgTxtView.getPageCount(view) && !CListGridImgTxtView.isLoading(view)) {
        	CListGridImgTxtView.setLastScrollPosition(view, firstVisibleItem);
        	CListGridImgTxtView.setRefreshing(view, false);
        	CListGridImgTxtView.nextPage(view);
        	CListGridImgTxtView.getProgressDialog(view).show();
        	(new Thread(CListGridImgTxtView.getLoadRunnable(view))).start();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view1, int scrollState) {
    }
}
