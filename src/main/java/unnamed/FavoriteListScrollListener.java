/*
 * Loads the next page of a list when the user scrolls to its end. It starts the view's load task
 * on a background thread, and only one start happens per distinct scroll position.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.CListView;

public final class FavoriteListScrollListener implements ScrollListener {
    private CListView view;

    public FavoriteListScrollListener(CListView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
        // Proceeds only if the list is longer than the screen, the last row is visible, and the
        // first visible row differs from the one that last triggered a load; e.g. total 20,
        // visible 8, first 12 triggers once, and repeated callbacks at 12 are ignored.
        if ((visibleItemCount >= totalItemCount)
                || (firstVisibleItem + visibleItemCount != totalItemCount)
                || (firstVisibleItem == CListView.getLastFirstVisible(this.view))) {
            return;
        }

        CListView.setLastFirstVisible(this.view, firstVisibleItem);
        // The page is advanced and the footer shown only while pages remain and no load is
        // running, so overlapping scrolls cannot request the same page twice.
        if (CListView.getPage(this.view) < CListView.getPageCount(this.view)) {
            if (!CListView.isLoading(this.view)) {
                CListView.setReload(this.view, false);
                CListView.nextPage(this.view);

                CListView.getFooterView(this.view).setVisibility(View.VISIBLE);

                new Thread(CListView.getLoadTask(this.view)).start();
            }
        }
    }
}
