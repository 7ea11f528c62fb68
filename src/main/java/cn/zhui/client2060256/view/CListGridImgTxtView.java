package cn.zhui.client2060256.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.ApiResult;
import unnamed.Callback;
import unnamed.GridImgTxtAdapter;
import unnamed.GridRefreshCallback;
import unnamed.GridRetryCallback;
import unnamed.GridScrollListener;
import unnamed.ImageUtils;
import unnamed.ProgressDialog2;
import unnamed.ShopItem;

import java.util.ArrayList;

/**
 * The shop items of an action's list as a grid of images with their titles, 20 a page: pulling
 * it down loads it again, scrolling to its end loads the next page under a progress dialog, and a
 * tap on a cell opens the item's action.
 */
public class CListGridImgTxtView extends LinearLayout {

    private BaseActivity activity;
    private ActionItem listAction;
    private final GridView gridView;
    private final RefreshLayout refreshLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GridImgTxtAdapter gridAdapter;
    private ProgressDialog2 progressDialog;
    private final Callback loadedCallback = new GridRetryCallback(this);
    private final Runnable loadRunnable = this::loadPage;
    /**
     * Page 1 replaces this list with the answer's own list, and later pages are appended to it, so
     * fetch it again through getItems after a load.
     */
    private ArrayList items = new ArrayList();
    /** The page asked for while a load runs, else the last page shown. */
    private int pageIndex = 1;
    /**
     * The last page that reached the grid; endLoad sets pageIndex back to it, so a page that
     * failed is asked for again on the next scroll.
     */
    private int shownPage = 1;
    private int pageCount = 1;
    private int lastScrollPosition = -1;
    private boolean loading;
    private boolean refreshing;

    public CListGridImgTxtView(Context context) {
        super(context);
        gridView = new GridView(context);
        gridView.setNumColumns(2);
        refreshLayout = new RefreshLayout(context, gridView);
        addView(refreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void load(BaseActivity act, ActionItem item) {
        activity = act;
        listAction = item;
        progressDialog = ProgressDialog2.create(act);
        gridAdapter = new GridImgTxtAdapter(act, ImageUtils.dpToPxFloat(act, 140.0F));
        gridView.setAdapter(gridAdapter);
        // The cell position is taken as an index into items.
        gridView.setOnItemClickListener((parent, cell, position, id) -> ActionDispatcher.dispatch(activity, ((ShopItem) items.get(position)).action, null));
        gridView.setOnScrollListener(new GridScrollListener(this));
        refreshLayout.setLoadCallback(new GridRefreshCallback(this));
        progressDialog.show();
        new Thread(loadRunnable).start();
    }

    /** On the load's thread: asks for page pageIndex and shows the answer on the UI thread. */
    private void loadPage() {
        loading = true;
        try {
            ApiResult result = Api.loadListPage(activity, listAction.actionParam, pageIndex, 20);
            // The answer is shown on the UI thread; this thread touches no view.
            handler.post(() -> showPage(result));
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a missing message into the text "null", so the toast always
            // gets a string.
            handler.post(() -> endLoad(String.valueOf(e.getMessage())));
        }
    }

    private void showPage(ApiResult result) {
        if (!result.status.success) {
            endLoad(result.status.message);
            return;
        }
        // Page 1 (first load or refresh) replaces the rows; any later page adds to them.
        if (pageIndex > 1)
            items.addAll(result.items);
        else
            items = result.items;
        // With no paging data, the page asked for stands and pageCount keeps its last value.
        if (result.paging != null) {
            pageIndex = result.paging.currentPage;
            pageCount = result.paging.pageCount;
        }
        // This has to come before endLoad, which resets pageIndex to shownPage.
        shownPage = pageIndex;
        endLoad(null);
        loadedCallback.call();
    }

    /** Ends a load; a message says why it failed, and the page that did not come is asked again. */
    private void endLoad(String message) {
        pageIndex = shownPage;
        loading = false;
        progressDialog.dismiss();
        if (refreshing) {
            refreshing = false;
            refreshLayout.onRefreshComplete();
        }
        if (message != null)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** Pull to refresh: page 1 again, in place of all pages. */
    public static void refresh(CListGridImgTxtView v) {
        // A load is already running: the pull ends at once and that load is left to finish.
        if (v.loading) {
            v.refreshLayout.onRefreshComplete();
            return;
        }
        v.refreshing = true;
        v.pageIndex = 1;
        // Scroll tracking starts over for the new first page.
        v.lastScrollPosition = -1;
        new Thread(v.loadRunnable).start();
    }

    public static GridImgTxtAdapter getGridAdapter(CListGridImgTxtView v) {
        return v.gridAdapter;
    }

    public static ArrayList getItems(CListGridImgTxtView v) {
        return v.items;
    }

    public static int getLastScrollPosition(CListGridImgTxtView v) {
        return v.lastScrollPosition;
    }

    public static void setLastScrollPosition(CListGridImgTxtView v, int position) {
        v.lastScrollPosition = position;
    }

    public static Runnable getLoadRunnable(CListGridImgTxtView v) {
        return v.loadRunnable;
    }

    public static int getPageIndex(CListGridImgTxtView v) {
        return v.pageIndex;
    }

    public static int getPageCount(CListGridImgTxtView v) {
        return v.pageCount;
    }

    /**
     * The caller starts loadRunnable after this; if that page fails, endLoad sets pageIndex back.
     */
    public static void nextPage(CListGridImgTxtView v) {
        v.pageIndex++;
    }

    public static ProgressDialog2 getProgressDialog(CListGridImgTxtView v) {
        return v.progressDialog;
    }

    public static boolean isLoading(CListGridImgTxtView v) {
        return v.loading;
    }

    public static void setRefreshing(CListGridImgTxtView v, boolean refreshing) {
        v.refreshing = refreshing;
    }
}
