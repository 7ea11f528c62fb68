/*
 * Builds a shop's home screen in code and pages through its items. bind fills the header from the
 * loaded result, wires the search field, refresh icon, pull-to-refresh and end-of-list scroll,
 * then requests the first page. loadItems counts the page up and runs an ItemSearchLoader on a
 * background thread; the loader receives this view and reaches the item list, row list, page
 * counters and adapter through the static accessors. After each load the main-thread handler
 * clears the loading flag and ends the pull. The search field stays unfocusable until
 * setSearchActive widens it.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.PageListView;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.ActionItem;
import unnamed.ShopHomeDialogDismissListener;
import unnamed.ItemSearchLoader;
import unnamed.ProgressDialog2;
import unnamed.ShopSearchEditorActionListener;
import unnamed.SearchFieldTouchCallback;
import unnamed.ShopGridTouchListener;
import unnamed.ShopHeaderTouchListener;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeResult;
import unnamed.ShopHomeRow;
import unnamed.ShopHomeUpdateTask;
import unnamed.ShopItem;
import unnamed.ShopSearchLayoutUpdater;
import unnamed.ShopSearchCollapseLayoutUpdater;
import unnamed.ShowKeyboardTask;

/**
 * A shop's home (code 200010, loaded by ShopHomeLoadTask): its name and notice, a search field
 * that widens when tapped, and its items two to a row, 20 a page; the search key searches the
 * shop's items, the end of the grid loads the next page and a pull loads the first again.
 */
public class WeShopShopHomeView extends LinearLayout {

    /** The category drop-down under the search field (the shop has no categories to offer yet). */
    public static final class DropDown extends LinearLayout {
        /**
         * Starts removed from layout (GONE), so it takes no space under the search field.
         */
        DropDown(Context context) {
            super(context);
            setVisibility(GONE);
        }

        public void hide() {
            setVisibility(GONE);
        }
    }

    private BaseActivity activity;
    private ShopHomeResult shop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog progressDialog;
    private final EditText searchEdit;
    private final ImageView searchIcon;
    private final TextView nameText;
    private final TextView noticeText;
    private final DropDown dropDown;
    private final PageListView listView;
    private final RefreshLayout refreshLayout;
    private ShopHomeAdapter adapter;
    /**
     * Cleared by loadItems whenever a new search starts; the loader reaches it through
     * getItemList.
     */
    private final ArrayList itemList = new ArrayList();
    /**
     * Rows of two as built by groupItems, replaced whole through setDisplayItems.
     */
    private ArrayList displayItems = new ArrayList();
    /** The last page shown; 0 before the first. */
    private int currentPage;
    private int pageCount = 1;
    private boolean reloading;
    /**
     * Set by bind and refresh so the next loadItems empties itemList and restarts at page 1;
     * loadItems clears it again at once.
     */
    private boolean newSearch;
    private boolean searchActive;
    /**
     * Read and written only through the accessors; loadItems takes its keywords as an argument
     * instead.
     */
    private String keywords = "";
    /** The keywords of the search shown, which its further pages search for. */
    private String searchKeywords = "";
    /**
     * True from the start of a load until the handler runs after the loader; it keeps the scroll
     * listener from starting a second load of the same page.
     */
    private boolean loading;

    public WeShopShopHomeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Lets the root take focus, which setSearchActive uses to pull focus off the search field
        // when it narrows.
        setFocusableInTouchMode(true);
        RelativeLayout header = new RelativeLayout(context);
        nameText = new TextView(context);
        nameText.setId(R.id.shop_name);
        nameText.setTextColor(getResources().getColor(R.color.text));
        header.addView(nameText);
        searchIcon = new ImageView(context);
        searchIcon.setImageResource(R.drawable.nav_refresh);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchIcon.setId(R.id.shop_refresh);
        header.addView(searchIcon, iconParams);
        searchEdit = new EditText(context);
        searchEdit.setId(R.id.shop_search);
        searchEdit.setHint(R.string.search_shop);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Not focusable until setSearchActive turns it on, so the first tap reaches the click
        // listener that widens it.
        searchEdit.setFocusable(false);
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        editParams.addRule(RelativeLayout.BELOW, R.id.shop_name);
        header.addView(searchEdit, editParams);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        noticeText = new TextView(context);
        addView(noticeText);
        dropDown = new DropDown(context);
        addView(dropDown);
        listView = new PageListView(context);
        refreshLayout = new RefreshLayout(context, listView);
        // Height 0 with weight 1 gives the pull-to-refresh wrapper, and the grid inside it, all
        // the height left under the header, notice and drop-down.
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        header.setOnTouchListener(new ShopHeaderTouchListener(this));
        listView.setOnTouchListener(new ShopGridTouchListener(this));
    }

    public void bind(BaseActivity act, ActionItem item, ShopHomeResult result) {
        activity = act;
        shop = result;
        progressDialog = ProgressDialog2.create(act);
        act.setActionBarTitle(result.name);
        nameText.setText(result.name);
        noticeText.setText(result.notice);
        // Replaces the activity's touch callback with one bound to this view.
        act.touchCallback = new SearchFieldTouchCallback(this);
        searchEdit.setOnEditorActionListener(new ShopSearchEditorActionListener(this));
        searchEdit.setOnClickListener(v -> setSearchActive(this, true));
        // The refresh icon and the pull both post their task to the main-thread handler instead of
        // running it inside the touch or load callback.
        searchIcon.setOnClickListener(v -> handler.post(new ShopHomeUpdateTask(this)));
        refreshLayout.setLoadCallback(() -> handler.post(new ShopHomeRefreshTask(this)));
        RefreshLayout.setScrollListener(listView, (first, visible, total) -> {
            // Fires when the last row is visible: with first 10, visible 6 and total 16, 10 + 6
            // equals 16 and the next page of the shown keywords loads, unless the list reports its
            // last page, a load is running or no adapter is set yet.
            if (total > 0 && first + visible == total && !listView.isLastPage && !loading && adapter != null)
                loadItems(0, "", searchKeywords);
        });
        // The first load after bind is a new search with no keywords, so it starts from page 1
        // with an empty list.
        newSearch = true;
        loadItems(0, "", "");
    }

    /**
     * Loads the next page of the shop's items of category cid, tag and keywords kw; a new search
     * starts again from the first page.
     */
    public void loadItems(long cid, String tag, String kw) {
        // Resetting to 0 here makes the increment below request page 1; otherwise the page goes
        // one past the last shown, e.g. 2 after 1.
        if (newSearch) {
            itemList.clear();
            currentPage = 0;
            newSearch = false;
        }
        // Stored before the load so later pages, from the scroll listener or refresh, search for
        // the same keywords.
        searchKeywords = kw;
        reloading = true;
        loading = true;
        currentPage++;
        // Shown on the calling thread, so loadItems must be called on the main thread, as bind,
        // refresh and the scroll listener do.
        progressDialog.show();
        // Built on the calling thread with the arguments, so the background thread only runs it.
        ItemSearchLoader loader = new ItemSearchLoader(this, cid, tag, kw);
        new Thread(() -> {
            loader.run();
            // Posted back so the flag and the end of the pull change on the main thread, after the
            // loader has returned.
            handler.post(() -> {
                loading = false;
                refreshLayout.onRefreshComplete();
            });
        }).start();
    }

    /** Searches the shop's items again from the first page, with the last keywords. */
    public static void refresh(WeShopShopHomeView v) {
        v.newSearch = true;
        v.loadItems(0, "", v.searchKeywords);
    }

    /** Widens the search field and opens the keyboard, or marks it narrow again. */
    public static void setSearchActive(WeShopShopHomeView v, boolean active) {
        // Widening happens only on the first activation; another call with true leaves the layout
        // alone.
        if (active && !v.searchActive) {
            // The field's own parameters are changed in place and handed to a posted updater,
            // which applies them on a later handler turn.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.searchEdit.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            v.handler.post(new ShopSearchLayoutUpdater(v, params));
            // Focus is enabled before requestFocus, which a non-focusable view would refuse.
            v.searchEdit.setFocusable(true);
            v.searchEdit.setFocusableInTouchMode(true);
            v.searchEdit.requestFocus();
            // The keyboard task runs 200 ms later on the timer's own thread, after the focus
            // change.
            new Timer().schedule(new ShowKeyboardTask(v), 200);
        } else if (!active) {
            // Narrowed from a handler: the layout is set again once the handler has changed it.
            v.handler.post(new ShopSearchCollapseLayoutUpdater(v, (RelativeLayout.LayoutParams) v.searchEdit.getLayoutParams()));
            // Moving focus to the root, focusable in touch mode since the constructor, takes it
            // off the search field.
            v.requestFocus();
        }
        v.searchActive = active;
    }

    /** Rows of two of the items. */
    public static ArrayList groupItems(WeShopShopHomeView v, ArrayList items) {
        // With 5 items the rows are (0,1), (2,3) and (4, null); an empty list gives no rows. Each
        // element must be a ShopItem.
        ArrayList rows = new ArrayList();
        for (int i = 0; i < items.size(); i += 2) {
            ShopHomeRow row = new ShopHomeRow(v);
            row.first = (ShopItem) items.get(i);
            row.second = i + 1 < items.size() ? (ShopItem) items.get(i + 1) : null;
            rows.add(row);
        }
        return rows;
    }

    /**
     * The dialog is built and shown on act, so this must run on the main thread; v goes to the
     * dismiss listener.
     */
    public static void showMessage(WeShopShopHomeView v, BaseActivity act, String message) {
        new AlertDialog.Builder(act).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(message)
                .setPositiveButton(R.string.msg_yes, new ShopHomeDialogDismissListener(v)).show();
    }

    /** The width of the grid, in pixels. */
    public static int getGridWidth(WeShopShopHomeView v) {
        // Valid only after bind has set the activity.
        return v.activity.screenWidth;
    }

    public static BaseActivity getActivity(WeShopShopHomeView v) {
        return v.activity;
    }

    public static EditText getSearchEdit(WeShopShopHomeView v) {
        return v.searchEdit;
    }

    public static ShopHomeAdapter getAdapter(WeShopShopHomeView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopShopHomeView v, ShopHomeAdapter adapter) {
        v.adapter = adapter;
    }

    public static PageListView getListView(WeShopShopHomeView v) {
        return v.listView;
    }

    public static Dialog getProgressDialog(WeShopShopHomeView v) {
        return v.progressDialog;
    }

    public static Handler getHandler(WeShopShopHomeView v) {
        return v.handler;
    }

    public static ArrayList getItemList(WeShopShopHomeView v) {
        return v.itemList;
    }

    public static ArrayList getDisplayItems(WeShopShopHomeView v) {
        return v.displayItems;
    }

    public static void setDisplayItems(WeShopShopHomeView v, ArrayList rows) {
        v.displayItems = rows;
    }

    public static int getCurrentPage(WeShopShopHomeView v) {
        return v.currentPage;
    }

    public static void setCurrentPage(WeShopShopHomeView v, int page) {
        v.currentPage = page;
    }

    public static int getPageCount(WeShopShopHomeView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopShopHomeView v, int count) {
        v.pageCount = count;
    }

    public static boolean isReloading(WeShopShopHomeView v) {
        return v.reloading;
    }

    public static void setReloading(WeShopShopHomeView v, boolean reloading) {
        v.reloading = reloading;
    }

    public static boolean isNewSearch(WeShopShopHomeView v) {
        return v.newSearch;
    }

    public static void setNewSearch(WeShopShopHomeView v, boolean newSearch) {
        v.newSearch = newSearch;
    }

    public static String getKeywords(WeShopShopHomeView v) {
        return v.keywords;
    }

    public static void setKeywords(WeShopShopHomeView v, String keywords) {
        v.keywords = keywords;
    }

    public static long getCategoryId(WeShopShopHomeView v) {
        // Always 0, the same category every load in this view passes.
        return 0;
    }

    public static ShopHomeResult getShop(WeShopShopHomeView v) {
        return v.shop;
    }

    public static DropDown getDropDown(WeShopShopHomeView v) {
        return v.dropDown;
    }
}
