/*
 * Lists the user's orders page by page. load installs a scroll listener and starts the first load.
 * start sets the loading flag, shows the loading view and runs OrderLoadRunnable on a new thread.
 * onOrdersLoaded posts OrderListRefreshRunnable to the main thread. reload, reached through
 * actionCallback, clears the list and starts again from page 1. showOrder builds a detail action
 * for one order and passes it to ActionDispatcher.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.Callback;
import unnamed.MyOrderAdapter;
import unnamed.MyOrderHomeClickListener;
import unnamed.MyOrderResult;
import unnamed.OrderDialogDismissListener;
import unnamed.OrderListRefreshRunnable;
import unnamed.OrderLoadRunnable;
import unnamed.WeShopOrder;
import unnamed.WeShopOrderHolder;

/**
 * The user's orders (action 232), 20 a page, of the state that the action's query picks
 * ("FilterType=3" unpaid, 4 unshipped, 5 shipped, 8 unreviewed, 6 after-sale; none: all). A row
 * opens the order's detail (233) and shows up to two of its actions, the second one confirmed
 * first; the list loads again once an order operation is done.
 */
public class WeShopMyOrderView extends LinearLayout {

    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final View loadingView;
    /**
     * Holds the list's latest scroll state, updated on each state change and exposed through
     * getAdapterOptions.
     */
    private final AdapterOptions adapterOptions = new AdapterOptions();
    private final ArrayList orders = new ArrayList();
    /**
     * Created together with the view and bound to it.
     */
    private final WeShopOrderHolder orderHolder = new WeShopOrderHolder(this);
    private MyOrderAdapter adapter;
    /**
     * Null until a result is stored through setOrderResult; the scroll check needs it for the page
     * count.
     */
    private MyOrderResult orderResult;
    /**
     * volatile, so a write made through setLoading from another thread is seen by the scroll check
     * on the UI thread.
     */
    private volatile boolean loading;
    /**
     * The 1-based page number of the latest request.
     */
    private int page = 1;
    /**
     * A method reference to reload, handed out by getActionCallback.
     */
    private final Callback actionCallback = this::reload;

    public WeShopMyOrderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_my_orders, this);
        listView = (ListView) findViewById(R.id.orders_list);
        loadingView = findViewById(R.id.orders_loading);
        // The list shows this view whenever its adapter has no rows.
        listView.setEmptyView(findViewById(R.id.orders_empty));
        findViewById(R.id.orders_home).setOnClickListener(new MyOrderHomeClickListener(this));
    }

    public void load(BaseActivity act, ActionItem item) {
        activity = act;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                adapterOptions.scrollState = state;
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The next page loads when the last row shows.
                if (total > 0 && first + visible >= total && !loading && orderResult != null && page < orderResult.paging.pageCount) {
                    // Raised before start so the new thread sees the page it is to load.
                    page++;
                    start();
                }
            }
        });
        start();
    }

    private void start() {
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new OrderLoadRunnable(this)).start();
    }

    /** Loads the first page again. */
    private void reload() {
        // Cleared and notified first, so the old rows vanish at once instead of staying until the
        // reload finishes.
        orders.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        page = 1;
        start();
    }

    /** Opens the detail of the order. */
    public void showOrder(WeShopOrder order) {
        ActionItem detail = new ActionItem();
        detail.actionCode = 233;
        detail.title = order.title;
        // The query names the order, e.g. an order with id 12 gives "OID=12".
        detail.actionParam = "OID=" + order.id;
        ActionDispatcher.dispatch(activity, detail, null);
    }

    public static void showMessage(WeShopMyOrderView v, BaseActivity act, String message) {
        // Hides the loading view first so it does not stay up behind the dialog.
        v.loadingView.setVisibility(View.GONE);
        new AlertDialog.Builder(act).setMessage(message).setPositiveButton(R.string.dialog_confirm, new OrderDialogDismissListener(v)).show();
    }

    public static void onOrdersLoaded(WeShopMyOrderView v) {
        v.handler.post(new OrderListRefreshRunnable(v));
    }

    public static BaseActivity getActivity(WeShopMyOrderView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopMyOrderView v) {
        return v.handler;
    }

    public static void setLoading(WeShopMyOrderView v, boolean loading) {
        v.loading = loading;
    }

    public static View getLoadingView(WeShopMyOrderView v) {
        return v.loadingView;
    }

    public static MyOrderResult getOrderResult(WeShopMyOrderView v) {
        return v.orderResult;
    }

    public static void setOrderResult(WeShopMyOrderView v, MyOrderResult result) {
        v.orderResult = result;
    }

    public static ArrayList getOrders(WeShopMyOrderView v) {
        return v.orders;
    }

    public static int getPage(WeShopMyOrderView v) {
        return v.page;
    }

    public static MyOrderAdapter getAdapter(WeShopMyOrderView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopMyOrderView v, MyOrderAdapter adapter) {
        v.adapter = adapter;
    }

    public static AdapterOptions getAdapterOptions(WeShopMyOrderView v) {
        return v.adapterOptions;
    }

    public static ListView getListView(WeShopMyOrderView v) {
        return v.listView;
    }

    public static Callback getActionCallback(WeShopMyOrderView v) {
        return v.actionCallback;
    }

    public static WeShopOrderHolder getOrderHolder(WeShopMyOrderView v) {
        return v.orderHolder;
    }
}
