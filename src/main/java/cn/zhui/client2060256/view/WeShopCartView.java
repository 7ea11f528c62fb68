package cn.zhui.client2060256.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CartActivityResultHandler;
import unnamed.CartAdapter;
import unnamed.CartItem;
import unnamed.CartListRefresher;
import unnamed.CartLoader;
import unnamed.CartResponse;

/**
 * The cart (action 250), loaded from the server: the user ticks items, by row, by shop or all at
 * once, and sees their total; checkout opens the order of the ticked items (action 230, request
 * 60123). The cart loads again when the order is submitted (result 10009), or when an item opened
 * from here closes.
 */
public class WeShopCartView extends LinearLayout {

    /** The adapter of the cart on screen. */
    private static CartAdapter adapter;
    /** Which rows are ticked, by position. */
    public HashMap checkedStates = new HashMap();
    private BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CartResponse cartResponse;
    private ArrayList items = new ArrayList();
    private boolean needsReload;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private long selectedId;
    private final ListView listView;
    private final ImageView iconView;
    private final TextView totalView;

    public WeShopCartView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_cart, this);
        listView = (ListView) findViewById(R.id.cart_list);
        iconView = (ImageView) findViewById(R.id.cart_select_all);
        totalView = (TextView) findViewById(R.id.cart_total);
    }

    public void load(BaseActivity act, ActionItem item) {
        activity = act;
        act.activityResultCallback = new CartActivityResultHandler(this);
        iconView.setOnClickListener(v -> selectAll());
        findViewById(R.id.cart_checkout).setOnClickListener(v -> checkout());
        reloadCart(this);
    }

    /** Ticks every item, or unticks them all when all are ticked. */
    private void selectAll() {
        // With no items, all starts false, so nothing is ticked but the icon switches to ticked.
        // Otherwise all stays true only when every row is ticked.
        boolean all = !items.isEmpty();
        for (Object row : items)
            all &= ((CartItem) row).selected;
        for (int i = 0; i < items.size(); i++) {
            ((CartItem) items.get(i)).selected = !all;
            // checkedStates is keyed by row position and must mirror each item's selected flag.
            checkedStates.put(Integer.valueOf(i), Boolean.valueOf(!all));
        }
        // The icon shows the state just set.
        iconView.setImageResource(all ? R.drawable.cart_unticked : R.drawable.cart_ticked);
        // showTotal calls the static adapter, so setAdapter must have run before any tick or
        // total.
        showTotal(this);
    }

    /** Opens the order of the ticked items; with none ticked it says to tick some. */
    private void checkout() {
        StringBuilder ids = new StringBuilder();
        // Rows with no price are never ordered and never counted in the total.
        for (Object row : items)
            if (((CartItem) row).price != null && ((CartItem) row).selected)
                ids.append(ids.length() == 0 ? "" : ",").append(((CartItem) row).itemId);
        if (ids.length() == 0) {
            ActionDispatcher.showMessage(activity, activity.getString(R.string.cart_nothing_ticked), null);
            return;
        }
        ActionItem order = new ActionItem();
        order.actionCode = 230;
        order.title = activity.getString(R.string.order_title);
        order.actionParam = "CartItemIds=" + ids;
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.putExtra("ActionItem", order);
        // The result handler tells the order screen apart by request 60123.
        activity.startActivityForResult(intent, 60123);
    }

    /** Shows the rows again and the total of the ticked items. */
    public static void showTotal(WeShopCartView v) {
        double total = 0;
        for (Object row : v.items)
            if (((CartItem) row).price != null && ((CartItem) row).selected)
                total += Double.parseDouble(((CartItem) row).price.value) * ((CartItem) row).count;
        // Two decimals in the default locale. For example, 25.0 shows as "25.00".
        v.totalView.setText(String.format("%.2f", total));
        adapter.notifyDataSetChanged();
    }

    /** Opens item itemId; the cart loads again when it closes. */
    public static void openItem(WeShopCartView v, long itemId) {
        ActionItem item = new ActionItem();
        item.actionCode = 200;
        item.actionParam = "ItemId=" + itemId;
        // The flag is set before opening, so the result handler knows to reload the cart when the
        // item closes.
        v.needsReload = true;
        ActionDispatcher.open(v.activity, item, null, 1, null, null);
    }

    /** Loads the cart from the server on a worker thread. */
    public static void reloadCart(WeShopCartView v) {
        // The network load runs off the UI thread. The views are updated through refreshViews,
        // which posts to the main looper.
        new Thread(new CartLoader(v)).start();
    }

    public static void refreshViews(WeShopCartView v) {
        v.handler.post(new CartListRefresher(v));
    }

    public static BaseActivity getActivity(WeShopCartView v) {
        return v.activity;
    }

    public static CartResponse getCartResponse(WeShopCartView v) {
        return v.cartResponse;
    }

    public static void setCartResponse(WeShopCartView v, CartResponse response) {
        v.cartResponse = response;
    }

    public static boolean isNeedsReload(WeShopCartView v) {
        return v.needsReload;
    }

    public static void setNeedsReload(WeShopCartView v, boolean needsReload) {
        v.needsReload = needsReload;
    }

    public static ImageView getIconView(WeShopCartView v) {
        return v.iconView;
    }

    public static ArrayList getItems(WeShopCartView v) {
        return v.items;
    }

    public static void setItems(WeShopCartView v, ArrayList items) {
        v.items = items;
    }

    public static TextView getTotalView(WeShopCartView v) {
        return v.totalView;
    }

    public static ListView getListView(WeShopCartView v) {
        return v.listView;
    }

    public static CartAdapter getAdapter() {
        return adapter;
    }

    public static void setAdapter(CartAdapter cartAdapter) {
        adapter = cartAdapter;
    }

    public static int getSelectedPosition(WeShopCartView v) {
        return v.selectedPosition;
    }

    public static void setSelectedPosition(WeShopCartView v, int position) {
        v.selectedPosition = position;
    }

    public static long getSelectedId(WeShopCartView v) {
        return v.selectedId;
    }

    public static void setSelectedId(WeShopCartView v, long id) {
        v.selectedId = id;
    }
}
