/*
 * Shows one order's detail: load registers a result handler on the activity and runs the loader on
 * a new thread. onDetailLoaded reads the stored orderDetail and posts show to the main thread,
 * which sets the list adapter and rebuilds one button per page action. The loader and the listener
 * classes reach the page's state through the static accessors.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionItem;
import unnamed.OrderDetailActivityResultHandler;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailOptionClickListener;
import unnamed.OrderDetailPrimaryClickListener;
import unnamed.OrderDetailSecondaryClickListener;
import unnamed.WeShopOrderDetail;
import unnamed.WeShopOrderDetailAdapter;

/**
 * An order's detail (action 233, query "OID="): its goods rows, with up to two buttons each, the
 * summary row and the page's actions. It loads again when a screen it opened for request 60234
 * answers 60235 (a dispute sent).
 */
public class WeShopOrderDetailPage extends LinearLayout {

    private BaseActivity hostActivity;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final OrderDetailLoader loader = new OrderDetailLoader(this);
    /**
     * Volatile because it is written and read on different threads, the loader's and the main one.
     */
    private volatile WeShopOrderDetail orderDetail;
    private final ListView listView;
    private final LinearLayout actionBar;

    public WeShopOrderDetailPage(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_order_detail, this);
        listView = (ListView) findViewById(R.id.order_detail_list);
        actionBar = (LinearLayout) findViewById(R.id.order_detail_actions);
    }

    public void load(BaseActivity act, ActionItem item) {
        hostActivity = act;
        // Replaces any earlier result callback on the activity with this page's handler.
        act.activityResultCallback = new OrderDetailActivityResultHandler(this);
        new Thread(loader).start();
    }

    /** Shows the loaded detail; called on the loader's thread. */
    public void onDetailLoaded() {
        // Copied into a local so the posted show uses the value read now, even if orderDetail is
        // replaced before the post runs.
        final WeShopOrderDetail detail = orderDetail;
        uiHandler.post(() -> show(detail));
    }

    /** The rows, and a button per page action: the first, the second (once only), then the others. */
    private void show(WeShopOrderDetail detail) {
        listView.setAdapter(new WeShopOrderDetailAdapter(this, hostActivity, detail));
        // Removing the old buttons keeps a reload from adding a second set.
        actionBar.removeAllViews();
        for (int i = 0; i < detail.actions.size(); i++) {
            ActionItem action = (ActionItem) detail.actions.get(i);
            Button button = new Button(getContext());
            button.setText(action.title);
            // Index 0 gets the primary listener with its action, index 1 a listener given no
            // action, and every later index the secondary listener with its action.
            button.setOnClickListener(i == 0 ? new OrderDetailPrimaryClickListener(this, action)
                    : i == 1 ? new OrderDetailOptionClickListener(this) : new OrderDetailSecondaryClickListener(this, action));
            // Width 0 with weight 1 shares the bar equally: with three actions, each button gets a
            // third.
            actionBar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public static void showMessage(WeShopOrderDetailPage p, BaseActivity act, String message) {
        new AlertDialog.Builder(act).setMessage(message).setPositiveButton(R.string.dialog_confirm, new OrderDetailDismissListener(p)).show();
    }

    public static BaseActivity getHostActivity(WeShopOrderDetailPage p) {
        return p.hostActivity;
    }

    public static WeShopOrderDetail getOrderDetail(WeShopOrderDetailPage p) {
        return p.orderDetail;
    }

    public static void setOrderDetail(WeShopOrderDetailPage p, WeShopOrderDetail detail) {
        p.orderDetail = detail;
    }

    public static Handler getUiHandler(WeShopOrderDetailPage p) {
        return p.uiHandler;
    }

    public static OrderDetailLoader getLoader(WeShopOrderDetailPage p) {
        return p.loader;
    }
}
