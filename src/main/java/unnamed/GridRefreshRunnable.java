/*
 * Applies a finished load to the grid on the handler thread. It clears the stored lists for a
 * reload, then builds or updates the header. It appends the new content items, or else the new
 * feed items, to the stored lists. Page 1 installs a fresh adapter, and later pages notify the
 * existing one. Finally it clears the loading flag, reports the result to the activity and
 * dismisses the progress dialog.
 */
package unnamed;

import cn.zhui.client2060256.view.CListGridView;

import java.util.ArrayList;

/**
 * 网格刷新回调
 */
public final class GridRefreshRunnable implements Runnable {
    /**
     * The view.
     */
    private CListGridView view;

    /**
     * Grid refresh runnable.
     *
     * @param view
     */
    public GridRefreshRunnable(CListGridView view) {
        this.view = view;
    }

    @Override
    public final void run() {

        // 如果是重新加载 则清空原数据
        if (CListGridView.isReload(this.view)) {
            // Both stored lists are emptied on a reload, such as after a card or tag click, so the
            // new page replaces the old data instead of extending it.
            CListGridView.getContentItems(this.view).clear();
            CListGridView.getFeedItems(this.view).clear();
        }

        // When stored data already exists the header is updated in place; an empty grid, including
        // one just cleared for a reload, gets its header built from scratch.
        if ((CListGridView.getContentItems(this.view).size() > 0)
                || (CListGridView.getFeedItems(this.view).size() > 0)) {
            CListGridView.updateHeader(this.view,
                    CListGridView.getResult(this.view).header);
        } else {
            this.view.setupHeader(CListGridView.getResult(this.view).header);
        }

        // 新的数据 先放入本地
        if (CListGridView.getResult(this.view).contentItems.size() > 0) {
            // Content items take precedence: if the result has any, its feed items are ignored for
            // this refresh.
            for (ContentItem child : (ArrayList<ContentItem>) CListGridView.getResult(this.view).contentItems) {
                CListGridView.getContentItems(this.view).add(child);
            }

            // 更新数据，先由adapter数据集合重新分页 再通知显示更新
            if (CListGridView.getPage(this.view) > 1) {
                try {
                    // The cast assumes the grid currently holds a GridItemAdapter; if it does not,
                    // the exception is swallowed and the grid is left unchanged for this page.
                    GridItemAdapter itemAdapter = (GridItemAdapter) CListGridView
                            .getGridView(this.view).getAdapter();
                    itemAdapter.items = CListGridView.getContentItems(this.view);
                    itemAdapter.notifyDataSetChanged();
                } catch (Exception e1) {
                }
            }
            // 初始化适配器
            else {
                // On page 1 a new adapter is installed, which reads the stored content items at
                // construction.
                CListGridView.getGridView(this.view).setAdapter(
                        new GridItemAdapter(this.view, CListGridView.getActivity(this.view)));
            }

        }
        // 新的数据 先放入本地
        else if (CListGridView.getResult(this.view).feedItems.size() > 0) {
            // Reached only when the result has no content items but does have feed items.
            for (FeedItem child1 : (ArrayList<FeedItem>) CListGridView.getResult(this.view).feedItems) {
                CListGridView.getFeedItems(this.view).add(child1);
            }

            // 更新数据，先由adapter数据集合重新分页 再通知显示更新
            if (CListGridView.getPage(this.view) > 1) {
                try {
                    GridCardAdapter cardAdapter = (GridCardAdapter) CListGridView
                            .getGridView(this.view).getAdapter();
                    cardAdapter.cards = CListGridView.getFeedItems(this.view);
                    cardAdapter.notifyDataSetChanged();
                } catch (Exception e2) {
                }
            } else {
                CListGridView.getGridView(this.view).setAdapter(
                        new GridCardAdapter(this.view, CListGridView.getActivity(this.view)));
            }
        }

        // 刷新完成
        CListGridView.setLoading(this.view, false);
        // The loading flag is cleared before the activity callback, so the activity sees the grid
        // as idle.
        CListGridView.getActivity(this.view).onDataLoaded(CListGridView.getResult(this.view));

        // 关闭进度对话框
        CListGridView.getProgressDialog(this.view).dismiss();
    }
}
