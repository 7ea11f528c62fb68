/*
 * A paged list screen. load builds a list inside a RefreshLayout with a loading strip below it,
 * then starts ListLoadRunnable on a new thread. The static getters and setters expose the paging
 * state to helper classes: page index and count, the loading and refreshing flags, the last scroll
 * position and the row lists. refresh resets to page 1 and runs the same runnable again; nextPage
 * advances the index. A failed answer ends the load in handleStatus.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RefreshLayout;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.ListLoadRunnable;
import unnamed.ListParams;
import unnamed.ListRefreshCallback;
import unnamed.ListResult;
import unnamed.ListScrollListener;
import unnamed.ListUpdateRunnable;

/**
 * The content list (action code 6): a page of content rows (or feed rows) in a list; pulling it
 * down loads the first page afresh, scrolling to its end loads the next page below a
 * "Loading…" footer.
 */
public class CListFullView extends LinearLayout {

    private BaseActivity hostActivity;
    /**
     * Request parameters; only actionParam is set here.
     */
    private final ListParams url = new ListParams();
    private String extraParams = "";
    /**
     * 1-based: refresh resets it to 1, and nextPage adds one.
     */
    private int pageIndex = 1;
    /**
     * Copied from each good answer by postLoadResult.
     */
    private int pageCount = 1;
    /**
     * Starts true and is cleared from outside through setInitialLoad.
     */
    private boolean initialLoad = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no position is saved; refresh sets it back to -1.
     */
    private int lastScrollPosition = -1;
    private ListResult result;
    private final Handler uiHandler = new Handler();
    private RefreshLayout refreshLayout;
    private ListView listView;
    private View footerView;
    /** The side of a row's picture, in pixels: what the row adapters are configured with. */
    private int listConfig;
    /**
     * Two separate row lists, one for content rows and one for feed rows, owned here and reached
     * through their getters.
     */
    private final ArrayList contentItems = new ArrayList();
    private final ArrayList feedItems = new ArrayList();
    private ListLoadRunnable loadRunnable;

    public CListFullView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void load(BaseActivity activity, ActionItem item) {
        hostActivity = activity;
        url.actionParam = item.actionParam;
        // A fifth of the screen width: 1080 px gives 216 px.
        listConfig = activity.screenWidth / 5;
        listView = new ListView(activity);
        TextView footer = new TextView(activity);
        footer.setText(R.string.loading);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 16, 0, 16);
        footerView = footer;
        // The list becomes the refresh layout's content, so pull detection reads the list's scroll
        // position.
        refreshLayout = new RefreshLayout(activity, listView);
        refreshLayout.setLoadCallback(new ListRefreshCallback(this));
        RefreshLayout.setScrollListener(listView, new ListScrollListener(this));
        // Weight 1 with zero height: the list takes all the height the footer leaves.
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Below the list rather than its footer row, so that the list's adapter stays the row adapter.
        addView(footerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        loadRunnable = new ListLoadRunnable(this);
        // The first page loads off the UI thread, with pageIndex still at 1.
        new Thread(loadRunnable).start();
    }

    /**
     * A failed answer: its actions and, unless all is loaded, a reload entry. The load is over, so
     * a reload may start.
     */
    public void handleStatus(final ActionGroup2 status) {
        // Clears loading and ends any pull first, so the dialog's reload can start a fresh load.
        loading = false;
        footerView.setVisibility(GONE);
        completeRefresh(this);
        // Actions come first, then one refresh entry unless all is loaded. Three actions with more
        // to load give four options, and index 3 refreshes.
        int count = status.items.size() + (status.allLoaded ? 0 : 1);
        CharSequence[] options = new CharSequence[count];
        for (int i = 0; i < count; i++)
            options[i] = i < status.items.size() ? ((ActionItem) status.items.get(i)).title : hostActivity.getString(R.string.refresh);
        new AlertDialog.Builder(hostActivity)
                .setTitle(status.message)
                .setItems(options, (dialog, which) -> {
                    // An index below the action count dispatches that action; the extra last index
                    // calls refresh.
                    if (which < status.items.size())
                        ActionDispatcher.dispatch(hostActivity, (ActionItem) status.items.get(which), null);
                    else
                        refresh(this);
                })
                .show();
    }

    /** Loads the first page afresh; its rows replace the shown ones. */
    public static void refresh(CListFullView view) {
        view.refreshing = true;
        view.pageIndex = 1;
        view.lastScrollPosition = -1;
        // The runnable of the first load runs again on a new thread, now with page 1 and
        // refreshing set.
        new Thread(view.loadRunnable).start();
    }

    /** Ends a pull to refresh. */
    public static void completeRefresh(CListFullView view) {
        // Resets only the RefreshLayout's header and flag; this view's own refreshing flag changes
        // only through setRefreshing.
        view.refreshLayout.onRefreshComplete();
    }

    /** Called on the load thread after a good answer: the list shows it on the UI thread. */
    public static void postLoadResult(CListFullView view) {
        // pageCount is written on the load thread before the UI update is posted.
        view.pageCount = view.result.pageCount;
        view.uiHandler.post(new ListUpdateRunnable(view));
    }

    public static void nextPage(CListFullView view) {
        // Only the index moves; no load is started here.
        view.pageIndex++;
    }

    public static BaseActivity getHostActivity(CListFullView view) {
        return view.hostActivity;
    }

    public static ListParams getUrl(CListFullView view) {
        return view.url;
    }

    public static String getExtraParams(CListFullView view) {
        return view.extraParams;
    }

    public static int getPageIndex(CListFullView view) {
        return view.pageIndex;
    }

    public static int getPageCount(CListFullView view) {
        return view.pageCount;
    }

    public static void setInitialLoad(CListFullView view, boolean initialLoad) {
        view.initialLoad = initialLoad;
    }

    public static ListResult getResult(CListFullView view) {
        return view.result;
    }

    public static void setResult(CListFullView view, ListResult result) {
        view.result = result;
    }

    public static Handler getUiHandler(CListFullView view) {
        return view.uiHandler;
    }

    public static ListView getListView(CListFullView view) {
        return view.listView;
    }

    public static View getFooterView(CListFullView view) {
        return view.footerView;
    }

    public static ArrayList getContentItems(CListFullView view) {
        return view.contentItems;
    }

    public static ArrayList getFeedItems(CListFullView view) {
        return view.feedItems;
    }

    public static int getListConfig(CListFullView view) {
        return view.listConfig;
    }

    public static boolean isRefreshing(CListFullView view) {
        return view.refreshing;
    }

    public static void setRefreshing(CListFullView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    public static boolean isLoading(CListFullView view) {
        return view.loading;
    }

    public static void setLoading(CListFullView view, boolean loading) {
        view.loading = loading;
    }

    public static int getLastScrollPosition(CListFullView view) {
        return view.lastScrollPosition;
    }

    public static void setLastScrollPosition(CListFullView view, int position) {
        view.lastScrollPosition = position;
    }

    public static ListLoadRunnable getLoadRunnable(CListFullView view) {
        return view.loadRunnable;
    }
}
