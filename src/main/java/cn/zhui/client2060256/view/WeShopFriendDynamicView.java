/*
 * Shows a paged feed in a PageListView wrapped by a RefreshLayout. setData takes the first loaded
 * page, records its number and the page count, and attaches the adapter. A pull starts
 * DynamicLoadRefreshTask, and reaching the list's end starts DynamicLoadMoreTask, each on a new
 * thread. The loading flag keeps the two from overlapping. finishLoading is the only place the
 * flag is cleared, so a task that skips it blocks all further loads.
 */
package cn.zhui.client2060256.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.component.PageListView;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.DynamicLoadMoreTask;
import unnamed.DynamicLoadRefreshTask;
import unnamed.DynamicLoadEndTask;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;

/**
 * The friends' feed (code 224, loaded by FriendDynamicLoadTask), 20 a page: a pull loads the first
 * page again, the end of the list the next.
 */
public class WeShopFriendDynamicView extends LinearLayout {

    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PageListView listView;
    private final RefreshLayout refreshLayout;
    private final ArrayList items = new ArrayList();
    private FriendDynamicAdapter adapter;
    /**
     * The 1-based number of the newest page requested; it is raised before a load-more thread
     * starts.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;
    /**
     * Set on the UI thread before a load thread starts, and cleared only by finishLoading.
     */
    private boolean loading;

    public WeShopFriendDynamicView(Context context) {
        super(context);
        listView = new PageListView(context);
        refreshLayout = new RefreshLayout(context, listView);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Meant for one call with the first page; a second call would append the items again and build
     * a new adapter.
     */
    public void setData(BaseActivity act, FriendDynamicList list) {
        activity = act;
        items.addAll(list.items);
        pageIndex = list.paging.currentPage;
        pageTotal = list.paging.pageCount;
        // Marks the end of the feed: currentPage 2 of pageCount 2 gives true, so scrolling to the
        // bottom starts nothing.
        listView.isLastPage = pageIndex >= pageTotal;
        adapter = new FriendDynamicAdapter(this, act, items);
        listView.setAdapter(adapter);
        refreshLayout.setLoadCallback(() -> {
            // A pull while a page loads only ends the pull.
            if (loading) {
                handler.post(new DynamicLoadEndTask(this));
                return;
            }
            loading = true;
            new Thread(new DynamicLoadRefreshTask(this)).start();
        });
        RefreshLayout.setScrollListener(listView, (first, visible, total) -> {
            // Fires when the last row is visible, e.g. first 15 plus visible 5 equals total 20.
            // The page counter is raised before the thread starts.
            if (total > 0 && first + visible == total && !listView.isLastPage && !loading) {
                loading = true;
                pageIndex++;
                new Thread(new DynamicLoadMoreTask(this)).start();
            }
        });
    }

    public static void appendItems(WeShopFriendDynamicView v, ArrayList list) {
        // Only appends to the shared list; it does not notify the adapter.
        v.items.addAll(list);
    }

    /** Ends a load: the next pull or page may start. */
    public static void finishLoading(WeShopFriendDynamicView v) {
        v.loading = false;
        v.refreshLayout.onRefreshComplete();
    }

    public static BaseActivity getActivity(WeShopFriendDynamicView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopFriendDynamicView v) {
        return v.handler;
    }

    public static PageListView getListView(WeShopFriendDynamicView v) {
        return v.listView;
    }

    public static int getPageIndex(WeShopFriendDynamicView v) {
        return v.pageIndex;
    }

    public static void setPageIndex(WeShopFriendDynamicView v, int page) {
        v.pageIndex = page;
    }

    public static int getPageTotal(WeShopFriendDynamicView v) {
        return v.pageTotal;
    }

    public static void setPageTotal(WeShopFriendDynamicView v, int total) {
        v.pageTotal = total;
    }

    public static ArrayList getItems(WeShopFriendDynamicView v) {
        return v.items;
    }

    public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView v) {
        return v.adapter;
    }
}
