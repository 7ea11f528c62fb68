/*
 * Lists nearby shops and pages through them. `bindData` inflates the layout and builds the
 * district popup. It then wires the search box and the list's click and scroll listeners, seeds
 * `shops` from the first result and runs `AroundShopListUpdater` on the spot. Later pages come
 * through `loadTask`: `notifyLoaded` posts the updater to the main looper, and `showError` clears
 * `loading` and shows the message. Paging state (`pageIndex`, `pageCount`, `lastItemIndex`,
 * `keyword`, `loading`, `result` and `shops`) is shared with the helper classes through the static
 * accessors.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.AroundScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopItemClickListener;
import unnamed.AroundShopListUpdater;
import unnamed.AroundShopLoadTask;
import unnamed.CityPopupAdapter;
import unnamed.CityPopupItemClickListener;
import unnamed.CityEntry;
import unnamed.DialogDismissListener;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopListResult;

import java.util.ArrayList;

/**
 * The shops near the user, nearest first, 10 a page: scrolling to the end loads the next page,
 * the search box narrows them by name, the district label opens a popup of districts, and a tap
 * on a shop opens its detail.
 */
public class WeShopAroundView extends LinearLayout {

    /**
     * Set in `bindData`; public so other code can show or hide the keyboard through it.
     */
    public InputMethodManager inputMethodManager;
    /** The popup of districts (one screen shows it at a time). */
    private static PopupWindow cityPopup;
    private BaseActivity activity;
    private ActionItem action;
    /**
     * Replaced by the districts passed to `bindData`.
     */
    private ArrayList cities = new ArrayList();
    /**
     * The first district at bind time; it stays null when the district list is empty.
     */
    private CityEntry selectedCity;
    private TextView cityLabel;
    private EditText searchInput;
    private ImageView searchIcon;
    private ListView listView;
    private AroundShopAdapter adapter;
    /**
     * Its `scrollState` follows the list's scroll state, written by the scroll listener set up
     * below.
     */
    private final AdapterOptions adapterOptions = new AdapterOptions();
    /**
     * Pages accumulate here; the first page is added in `bindData`.
     */
    private final ArrayList shops = new ArrayList();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AroundShopLoadTask loadTask = new AroundShopLoadTask(this);
    private ShopListResult result;
    /**
     * Starts empty; changed only through `setKeyword`.
     */
    private String keyword = "";
    /**
     * Both start at 1; `nextPage` raises the index by one with no bound checked here.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    /**
     * -1 until a helper sets it through `setLastItemIndex`.
     */
    private int lastItemIndex = -1;
    private boolean loading;
    /**
     * Starts true and is changed only through `setFirstLoad`.
     */
    private boolean firstLoad = true;

    public WeShopAroundView(Context context) {
        super(context);
    }

    /** Shows the first page (result) of the first of districts, which the popup offers. */
    public void bindData(BaseActivity act, ArrayList districts, ActionItem item, ShopListResult result) {
        activity = act;
        action = item;
        cities = districts;
        inputMethodManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater.from(act).inflate(R.layout.weshop_around, this);
        cityLabel = (TextView) findViewById(R.id.around_city);
        searchInput = (EditText) findViewById(R.id.around_search);
        searchIcon = (ImageView) findViewById(R.id.around_search_icon);
        listView = (ListView) findViewById(R.id.around_list);

        // The popup's content is a list built in code, with one row per district.
        ListView cityList = new ListView(act);
        cityList.setAdapter(new CityPopupAdapter(this, act, cities));
        cityList.setOnItemClickListener(new CityPopupItemClickListener(this));
        // The popup is created focusable, through the fourth argument.
        cityPopup = new PopupWindow(cityList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is also handed to the activity. The field is static, so each `bindData`
        // replaces it and `getCityPopup` returns the latest one.
        act.popup = cityPopup;
        cityLabel.setOnClickListener(v -> cityPopup.showAsDropDown(cityLabel));
        // With no districts, the label keeps its layout text.
        if (!cities.isEmpty()) {
            selectedCity = (CityEntry) cities.get(0);
            cityLabel.setText(selectedCity.name);
        }

        searchInput.setOnClickListener(new SearchBoxClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        listView.setOnItemClickListener(new AroundShopItemClickListener(this));
        final AroundScrollListener scrollListener = new AroundScrollListener(this);
        // Records each scroll state into `adapterOptions`, then forwards `onScroll` to
        // `AroundScrollListener`, which owns the paging decision.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
                adapterOptions.scrollState = state;
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrollListener.onScroll(first, visible, total);
            }
        });

        // The first page is stored and shown synchronously here, unlike later pages, which arrive
        // through `notifyLoaded`.
        this.result = result;
        shops.addAll(result.shops);
        new AroundShopListUpdater(this).run();
    }

    /** From the load's thread: the page arrived, so the list shows it on the UI thread. */
    public static void notifyLoaded(WeShopAroundView v) {
        // Called off the UI thread, so the list update is posted to the main looper, not run in
        // place.
        v.handler.post(new AroundShopListUpdater(v));
    }

    /** A failed load: its message, and paging may ask again. */
    public static void showError(WeShopAroundView v, BaseActivity act, String message) {
        // `loading` is cleared before the dialog opens, so a later scroll may ask for the page
        // again.
        v.loading = false;
        new AlertDialog.Builder(act).setMessage(message).setPositiveButton(R.string.msg_yes, new DialogDismissListener(v)).show();
    }

    /**
     * These static accessors give the helper classes read and write access to this view's state.
     */
    public static BaseActivity getActivity(WeShopAroundView v) {
        return v.activity;
    }

    public static ActionItem getAction(WeShopAroundView v) {
        return v.action;
    }

    public static AroundShopAdapter getAdapter(WeShopAroundView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopAroundView v, AroundShopAdapter adapter) {
        v.adapter = adapter;
    }

    public static AdapterOptions getAdapterOptions(WeShopAroundView v) {
        return v.adapterOptions;
    }

    public static ListView getListView(WeShopAroundView v) {
        return v.listView;
    }

    public static ArrayList getCities(WeShopAroundView v) {
        return v.cities;
    }

    public static CityEntry getSelectedCity(WeShopAroundView v) {
        return v.selectedCity;
    }

    public static void setSelectedCity(WeShopAroundView v, CityEntry city) {
        v.selectedCity = city;
    }

    public static TextView getCityLabel(WeShopAroundView v) {
        return v.cityLabel;
    }

    public static PopupWindow getCityPopup() {
        return cityPopup;
    }

    public static String getKeyword(WeShopAroundView v) {
        return v.keyword;
    }

    public static void setKeyword(WeShopAroundView v, String keyword) {
        v.keyword = keyword;
    }

    public static EditText getSearchInput(WeShopAroundView v) {
        return v.searchInput;
    }

    public static ImageView getSearchIcon(WeShopAroundView v) {
        return v.searchIcon;
    }

    public static int getPageIndex(WeShopAroundView v) {
        return v.pageIndex;
    }

    public static void setPageIndex(WeShopAroundView v, int page) {
        v.pageIndex = page;
    }

    public static int getPageCount(WeShopAroundView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopAroundView v, int count) {
        v.pageCount = count;
    }

    public static int getLastItemIndex(WeShopAroundView v) {
        return v.lastItemIndex;
    }

    public static void setLastItemIndex(WeShopAroundView v, int index) {
        v.lastItemIndex = index;
    }

    /**
     * Raises the page index by one; callers decide whether another page exists.
     */
    public static void nextPage(WeShopAroundView v) {
        v.pageIndex++;
    }

    public static boolean isLoading(WeShopAroundView v) {
        return v.loading;
    }

    public static void setLoading(WeShopAroundView v, boolean loading) {
        v.loading = loading;
    }

    public static void setFirstLoad(WeShopAroundView v, boolean first) {
        v.firstLoad = first;
    }

    public static ShopListResult getResult(WeShopAroundView v) {
        return v.result;
    }

    public static void setResult(WeShopAroundView v, ShopListResult result) {
        v.result = result;
    }

    public static ArrayList getShops(WeShopAroundView v) {
        return v.shops;
    }

    public static AroundShopLoadTask getLoadTask(WeShopAroundView v) {
        return v.loadTask;
    }
}
