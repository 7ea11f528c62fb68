/*
 * Shows a list whose first page arrives already loaded, with a hidden loading footer, an adapter
 * and a scroll listener that asks for later pages. FavoriteListScrollListener reads page,
 * pageCount and loading through the static accessors, steps page with nextPage and runs loadTask.
 * loadPage fetches that page and applies it on the UI thread through the handler. When the first
 * page is empty, the list hides and the empty layout shows.
 */
package cn.zhui.client2060256.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RefreshLayout;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.Api;
import unnamed.FavoriteListAdapter;
import unnamed.ListResult;
import unnamed.FavoriteListScrollListener;
import unnamed.MainLaunchListener;

/**
 * The favourites (action code 242), as ItemListLoadTask loaded their first page: scrolling to the
 * end loads the next page, a row's button removes the favourite, and with none left a hint and a
 * way back to the home menu show.
 */
public class CListView extends FrameLayout {

    private static final int PAGE_SIZE = 20;

    private BaseActivity activity;
    private ActionItem actionItem;
    private final View listLayout;
    private final View emptyLayout;
    private final ListView list;
    private View footerView;
    private FavoriteListAdapter listAdapter;
    private ArrayList items;
    private final Handler handler = new Handler();
    private final Runnable loadTask = this::loadPage;
    private int page = 1;
    private int pageCount = 1;
    private int lastFirstVisible = -1;
    private boolean loading;
    private boolean reload;

    public CListView(Context context) {
        super(context);
        inflate(context, R.layout.clist_favorites, this);
        list = findViewById(R.id.fav_list);
        // listLayout and list are one view; the empty state hides it through listLayout.
        listLayout = list;
        emptyLayout = findViewById(R.id.fav_empty);
    }

    public void load(BaseActivity activity, ActionItem item, ListResult result) {
        this.activity = activity;
        this.actionItem = item;
        // The rows are the result's own list, so the adapter and loadPage change that list in
        // place.
        items = result.contentItems;
        pageCount = result.pageCount;
        TextView footer = new TextView(activity);
        footer.setText(R.string.loading);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 16, 0, 16);
        footer.setVisibility(GONE);
        footerView = footer;
        // Added before setAdapter and not selectable; it starts hidden, and loadPage hides it
        // again at the end of each load.
        list.addFooterView(footerView, null, false);
        listAdapter = new FavoriteListAdapter(this, activity, items);
        list.setAdapter(listAdapter);
        RefreshLayout.setScrollListener(list, new FavoriteListScrollListener(this));
        findViewById(R.id.fav_home).setOnClickListener(new MainLaunchListener(this));
        // Only the first page decides the empty state here.
        if (items.isEmpty()) {
            listLayout.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
        }
    }

    /** Loads page `page` on its own thread and shows it: appended, or in place of the rows on a reload. */
    private void loadPage() {
        // Set on the load thread and cleared only in the posted callbacks, so it stays true until
        // the answer has been applied on the UI thread.
        loading = true;
        try {
            final ListResult result = Api.loadFavorites(activity, actionItem.actionParam, page, PAGE_SIZE);
            handler.post(() -> {
                footerView.setVisibility(GONE);
                loading = false;
                if (!result.status.success) {
                    // Rolls page back so the next scroll asks for the same page; e.g. a failed
                    // page 3 leaves 2, and nextPage brings it back to 3.
                    page--;
                    ActionDispatcher.showMessage(activity, result.status.message, result.status);
                    return;
                }
                // A reload replaces the rows with this page instead of appending it.
                if (reload)
                    items.clear();
                items.addAll(result.contentItems);
                // Taken from each good answer; the scroll listener compares it with page.
                pageCount = result.pageCount;
                listAdapter.notifyDataSetChanged();
            });
        } catch (Exception e) {
            handler.post(() -> {
                footerView.setVisibility(GONE);
                loading = false;
                // A thrown error rolls page back just as a failed answer does.
                page--;
                ActionDispatcher.showMessage(activity, String.valueOf(e.getMessage()), null);
            });
        }
    }

    public static BaseActivity getActivity(CListView view) {
        return view.activity;
    }

    public static View getFooterView(CListView view) {
        return view.footerView;
    }

    public static int getLastFirstVisible(CListView view) {
        return view.lastFirstVisible;
    }

    public static void setLastFirstVisible(CListView view, int position) {
        view.lastFirstVisible = position;
    }

    public static Runnable getLoadTask(CListView view) {
        return view.loadTask;
    }

    public static int getPage(CListView view) {
        return view.page;
    }

    public static int getPageCount(CListView view) {
        return view.pageCount;
    }

    public static boolean isLoading(CListView view) {
        return view.loading;
    }

    public static void nextPage(CListView view) {
        view.page++;
    }

    public static void setReload(CListView view, boolean reload) {
        view.reload = reload;
    }

    public static View getListLayout(CListView view) {
        return view.listLayout;
    }

    public static View getEmptyLayout(CListView view) {
        return view.emptyLayout;
    }

    public static FavoriteListAdapter getListAdapter(CListView view) {
        return view.listAdapter;
    }
}
