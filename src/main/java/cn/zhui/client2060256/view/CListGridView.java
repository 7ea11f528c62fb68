/*
 * Builds a tag strip over a three-column grid and loads list pages on background threads with
 * GridLoadRunnable, which stores the answer through setResult and then calls postRefresh or
 * showStatusDialog. postRefresh copies the page count and posts GridRefreshRunnable to this view's
 * handler, so the grid is redrawn on the UI thread. The shared fields page, reload and loading
 * steer each load. reload is set when a tag restarts the list from page 1 and cleared when a
 * scroll asks for the next page, while loading keeps a second scroll load from starting.
 */
package cn.zhui.client2060256.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RefreshLayout;

import java.util.ArrayList;

import unnamed.ActionGroup;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.GridStatusDialogListener;
import unnamed.GridLoadRunnable;
import unnamed.GridRefreshRunnable;
import unnamed.GridTagAdapter;
import unnamed.ListParams;
import unnamed.ListResult;
import unnamed.ProgressDialog2;

/**
 * The image grid (action code 7): a strip of tags over a grid of square pictures. A page holds
 * either pictures (content items; a tap opens the item) or cards (feed items; a tap opens the
 * card's category). A tag opens its own list in place; scrolling to the end loads the next page.
 */
public class CListGridView extends LinearLayout {

    private BaseActivity activity;
    private GridView tagGrid;
    private GridView gridView;
    private GridTagAdapter tagAdapter;
    private ArrayList tags = new ArrayList();
    private ProgressDialog2 progressDialog;
    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the view.
     */
    private final Handler handler = new Handler();
    private GridLoadRunnable loadTask;
    /**
     * One parameter object serves every request; loadSelectedAction rewrites its actionParam and
     * categoryId in place.
     */
    private final ListParams requestParams = new ListParams();
    private String extraParam = "";
    private ListResult result;
    private final ArrayList contentItems = new ArrayList();
    private final ArrayList feedItems = new ArrayList();
    private int page = 1;
    private int pageCount = 1;
    private int cellSize;
    private int selectedIndex;
    private ActionItem selectedAction;
    private boolean reload;
    private boolean firstLoad = true;
    private boolean loading;

    public CListGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void load(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        requestParams.actionParam = item.actionParam;
        // A third of the screen width to match the three columns; a 1080-pixel screen gives 360,
        // and integer division drops any remainder.
        cellSize = activity.screenWidth / 3;
        tagGrid = new GridView(activity);
        tagGrid.setVisibility(GONE);
        addView(tagGrid, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        gridView = new GridView(activity);
        gridView.setNumColumns(3);
        // Zero height with weight 1 gives the grid all the height the tag strip leaves.
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        RefreshLayout.setScrollListener(gridView, (first, visible, total) -> {
            // Fires only when the grid overflows (visible < total) and its last cell shows; e.g.
            // first 9, visible 6, total 15 passes, while page < pageCount and !loading stop it
            // past the last page or during a running load.
            if (visible < total && first + visible == total && page < pageCount && !loading) {
                loading = true;
                page++;
                // Cleared because this page continues the current list; loadSelectedAction sets it
                // for a fresh one.
                reload = false;
                progressDialog.show();
                new Thread(loadTask).start();
            }
        });
        // The scroll listener reads progressDialog and loadTask only when it fires, so both may be
        // created after it is installed.
        progressDialog = ProgressDialog2.create(activity);
        progressDialog.show();
        loadTask = new GridLoadRunnable(this);
        new Thread(loadTask).start();
    }

    /** Builds the tag strip of a first page. */
    public void setupHeader(ActionGroup header) {
        tags = header.items;
        // With no tags the strip is hidden, and max keeps the column count at 1 rather than 0;
        // otherwise there is one column per tag.
        tagGrid.setVisibility(tags.size() > 0 ? VISIBLE : GONE);
        tagGrid.setNumColumns(Math.max(tags.size(), 1));
        tagAdapter = new GridTagAdapter(this, tags);
        tagGrid.setAdapter(tagAdapter);
    }

    /** The tag strip of a later page: the same tags, shown again. */
    public static void updateHeader(CListGridView view, ActionGroup header) {
        if (view.tagAdapter != null)
            view.tagAdapter.notifyDataSetChanged();
    }

    /**
     * A failed answer: its message with its actions and, unless all is loaded, a reload entry.
     * The load is over, so the progress dialog goes and a reload may start.
     */
    public void showStatusDialog(Activity activity, ActionGroup2 status) {
        progressDialog.dismiss();
        loading = false;
        // One option per action, plus a trailing refresh entry unless allLoaded; e.g. two actions
        // with allLoaded false give three options, the third titled R.string.refresh.
        int count = status.items.size() + (status.allLoaded ? 0 : 1);
        CharSequence[] options = new CharSequence[count];
        for (int i = 0; i < count; i++)
            options[i] = i < status.items.size() ? ((ActionItem) status.items.get(i)).title : activity.getString(R.string.refresh);
        new AlertDialog.Builder(activity)
                .setTitle(status.message)
                .setItems(options, new GridStatusDialogListener(this, status, activity, options))
                .show();
    }

    /** The picked tag's list, from its first page. */
    public static void loadSelectedAction(CListGridView view) {
        view.requestParams.actionParam = view.selectedAction.actionParam;
        // Reset so that a category picked earlier does not carry into the new tag's list.
        view.requestParams.categoryId = 0;
        view.page = 1;
        view.reload = true;
        // Redraws the strip after setSelectedAction has changed selectedIndex.
        view.tagAdapter.notifyDataSetChanged();
        view.progressDialog.show();
        new Thread(view.loadTask).start();
    }

    public static void setSelectedAction(CListGridView view, ActionItem action) {
        view.selectedAction = action;
        // indexOf compares with equals; an action not among the tags gives -1.
        view.selectedIndex = view.tags.indexOf(action);
    }

    /** Called on the load thread after a good answer: the grid shows it on the UI thread. */
    public static void postRefresh(CListGridView view) {
        // Written on the load thread before the post, so the UI thread sees the new count when the
        // grid refreshes.
        view.pageCount = view.result.pageCount;
        view.handler.post(new GridRefreshRunnable(view));
    }

    public static BaseActivity getActivity(CListGridView view) {
        return view.activity;
    }

    public static int getCellSize(CListGridView view) {
        return view.cellSize;
    }

    public static ArrayList getContentItems(CListGridView view) {
        return view.contentItems;
    }

    public static ArrayList getFeedItems(CListGridView view) {
        return view.feedItems;
    }

    public static GridView getGridView(CListGridView view) {
        return view.gridView;
    }

    public static Handler getHandler(CListGridView view) {
        return view.handler;
    }

    public static GridLoadRunnable getLoadTask(CListGridView view) {
        return view.loadTask;
    }

    public static int getPage(CListGridView view) {
        return view.page;
    }

    public static void setPage(CListGridView view, int page) {
        view.page = page;
    }

    public static ProgressDialog2 getProgressDialog(CListGridView view) {
        return view.progressDialog;
    }

    public static ListParams getRequestParams(CListGridView view) {
        return view.requestParams;
    }

    public static String getExtraParam(CListGridView view) {
        return view.extraParam;
    }

    public static ListResult getResult(CListGridView view) {
        return view.result;
    }

    public static void setResult(CListGridView view, ListResult result) {
        view.result = result;
    }

    public static int getSelectedIndex(CListGridView view) {
        return view.selectedIndex;
    }

    public static boolean isReload(CListGridView view) {
        return view.reload;
    }

    public static void setReload(CListGridView view, boolean reload) {
        view.reload = reload;
    }

    public static void setFirstLoad(CListGridView view, boolean firstLoad) {
        view.firstLoad = firstLoad;
    }

    public static void setLoading(CListGridView view, boolean loading) {
        view.loading = loading;
    }
}
