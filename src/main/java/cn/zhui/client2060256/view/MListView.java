package cn.zhui.client2060256.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.component.PageListView;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.ApiResult;
import unnamed.ListAdapterUpdater;
import unnamed.ListItemAdapter;
import unnamed.ListViewRefresher;
import unnamed.PageLoadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop items of an action's list, 20 a page: scrolling to the end loads the next page, and a
 * tap on a row opens the item's action.
 */
public class MListView extends LinearLayout {

    private BaseActivity activity;
    private ActionItem listAction;
    private final PageListView listView;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final AdapterOptions adapterOptions = new AdapterOptions();
    private final Runnable loadEnd = new ListViewRefresher(this);
    private ListItemAdapter itemAdapter;
    private List items = new ArrayList();
    private ApiResult pageResult;
    /** The page asked for while a load runs, else the last page shown. */
    private int currentPage = 1;
    private int shownPage = 1;
    private int pageCount = 1;
    private boolean loading;

    public MListView(Context context) {
        super(context);
        listView = new PageListView(context);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void load(BaseActivity act, ActionItem item) {
        activity = act;
        listAction = item;
        RefreshLayout.setScrollListener(listView, (first, visible, total) -> {
            // Loads when the last row is visible, more pages exist and no load is running; e.g.
            // first 15 + visible 5 == total 20.
            if (total > 0 && first + visible == total && !listView.isLastPage && !loading) {
                // Asks for the page after the last one shown, not after currentPage.
                currentPage = shownPage + 1;
                loadPage();
            }
        });
        loadPage();
    }

    private void loadPage() {
        loading = true;
        final PageLoadTask task = new PageLoadTask(this);
        // loadEnd is posted after the task's run returns, so loading is cleared whether or not the
        // page came.
        new Thread(() -> {
            task.run();
            uiHandler.post(loadEnd);
        }).start();
    }

    /** On the UI thread after each load: a page that did not come stays to be asked again. */
    public static void refreshList(MListView v) {
        // After a successful load shownPage already equals currentPage; otherwise the page number
        // goes back so it is asked for again.
        v.currentPage = v.shownPage;
        v.loading = false;
    }

    /** From the load's thread: the page arrived, so it is merged into the rows on the UI thread. */
    public static void onPageLoaded(MListView v) {
        // When called within the load, the updater is posted before loadEnd, so the rows change
        // before refreshList runs.
        v.shownPage = v.currentPage;
        v.uiHandler.post(new ListAdapterUpdater(v));
    }

    public static BaseActivity getOwnerActivity(MListView v) {
        return v.activity;
    }

    public static ActionItem getListAction(MListView v) {
        return v.listAction;
    }

    public static int getCurrentPage(MListView v) {
        return v.currentPage;
    }

    public static void setCurrentPage(MListView v, int page) {
        v.currentPage = page;
    }

    public static int getPageCount(MListView v) {
        return v.pageCount;
    }

    public static void setPageCount(MListView v, int count) {
        v.pageCount = count;
    }

    public static ApiResult getPageResult(MListView v) {
        return v.pageResult;
    }

    public static void setPageResult(MListView v, ApiResult result) {
        v.pageResult = result;
    }

    public static Handler getUiHandler(MListView v) {
        return v.uiHandler;
    }

    public static PageListView getListView(MListView v) {
        return v.listView;
    }

    public static List getItems(MListView v) {
        return v.items;
    }

    public static void setItems(MListView v, List items) {
        v.items = items;
    }

    public static ListItemAdapter getItemAdapter(MListView v) {
        return v.itemAdapter;
    }

    public static void setItemAdapter(MListView v, ListItemAdapter adapter) {
        v.itemAdapter = adapter;
    }

    public static AdapterOptions getAdapterOptions(MListView v) {
        return v.adapterOptions;
    }
}
