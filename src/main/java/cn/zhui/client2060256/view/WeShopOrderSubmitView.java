/*
 * Prices a single item for buying: load wires the count, coupon and submit controls and asks the
 * loader for a first quote. Each change of count or coupon writes into params and asks for another
 * quote. showOrderResult takes each priced result, redraws the texts and resets the total to the
 * server's goods total. applyDiscount and removeDiscount then move totalPrice from that base. The
 * loader and listener classes reach all of this through the static accessors.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.MyRange;

import unnamed.ActionItem;
import unnamed.CouponItem;
import unnamed.DialogDismissClickListener;
import unnamed.OrderSubmitDialogDismissListener;
import unnamed.OrderPriceLoader;
import unnamed.OrderPriceResult;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitData;
import unnamed.WeShopOrderRangeClickListener;
import unnamed.WeShopOrderSubmitClickListener;

/**
 * The buy-now form (action 231, "ItemId="): the item, how many, a coupon, and the total that the
 * server prices again after each change. Submit opens the checkout of that order (the server's
 * submit action, 230).
 */
public class WeShopOrderSubmitView extends LinearLayout {

    private BaseActivity activity;
    private String itemParam;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds this view, so each quote can read the view's params and send its result back.
     */
    private final OrderPriceLoader loader = new OrderPriceLoader(this);
    /**
     * Starts at a count of 1 and couponId 0.
     */
    private final Params params = new Params();
    private OrderPriceResult orderData;
    /** The item's name and price, as the form shows them. */
    private final OrderSubmitData summary = new OrderSubmitData(this);
    /**
     * Reset to the goods total by every showOrderResult; only applyDiscount and removeDiscount
     * change it between results.
     */
    private double totalPrice;
    private double couponDiscount;
    private double promotionDiscount;
    private final TextView titleView;
    private final TextView countText;
    private final TextView couponText;
    private final TextView totalView;

    /** What the order is priced with: the count and the coupon chosen (0: the best, -1: none). */
    public static final class Params {
        public int count = 1;
        public int couponId;
    }

    public WeShopOrderSubmitView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_order_submit, this);
        titleView = (TextView) findViewById(R.id.order_submit_title);
        countText = (TextView) findViewById(R.id.order_submit_count);
        couponText = (TextView) findViewById(R.id.order_submit_coupon);
        totalView = (TextView) findViewById(R.id.order_submit_total);
    }

    public void load(BaseActivity act, ActionItem item) {
        activity = act;
        itemParam = item.actionParam;
        countText.setOnClickListener(v -> showRange());
        // showCoupons reads orderData, so it relies on a first result having arrived.
        couponText.setOnClickListener(v -> showCoupons());
        findViewById(R.id.order_submit_button).setOnClickListener(new WeShopOrderSubmitClickListener(this));
        // The first quote, with the default params.
        loader.quote();
    }

    private void showRange() {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(VERTICAL);
        MyRange range = new MyRange(activity);
        // The picker opens at the count that was last priced or chosen.
        range.setValue(params.count);
        layout.addView(range);
        Button ok = new Button(activity);
        ok.setText(R.string.dialog_confirm);
        ok.setOnClickListener(new WeShopOrderRangeClickListener(this, dialog, range));
        layout.addView(ok);
        Button cancel = new Button(activity);
        cancel.setText(R.string.dialog_cancel);
        cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
        layout.addView(cancel);
        dialog.setContentView(layout);
        // Runs however the dialog closes and asks for a new price only when the count changed.
        // Example: priced 2 and still 2, so no request; set to 3, so a quote.
        dialog.setOnDismissListener(d -> {
            if (params.count != orderData.count)
                loader.quote();
        });
        dialog.show();
    }

    private void showCoupons() {
        ListView list = new ListView(activity);
        list.setAdapter(new OrderSubmitAdapter(this, activity, orderData.coupons));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(list).show();
        list.setOnItemClickListener((parent, row, position, id) -> {
            // The row's id becomes the coupon that the next quote uses.
            params.couponId = ((CouponItem) orderData.coupons.get(position)).id;
            dialog.dismiss();
            loader.quote();
        });
    }

    /** Shows the order as the server priced it, before its discounts. */
    public static void showOrderResult(WeShopOrderSubmitView v, OrderPriceResult result) {
        v.orderData = result;
        // The server's count replaces the local one, so a count the server adjusts is what the
        // form shows and sends next.
        v.params.count = result.count;
        v.summary.name = result.title;
        v.summary.amount = result.unitPrice;
        v.titleView.setText(v.summary.name + "  " + v.summary.amount);
        v.countText.setText(String.format(v.getResources().getString(R.string.order_count), result.count));
        CouponItem coupon = result.couponInfo.selected;
        // With no selected coupon in the result, the text says no coupon.
        v.couponText.setText(coupon == null ? v.getResources().getString(R.string.order_no_coupon) : coupon.name);
        // Resetting the total and both discounts gives later discounts a fresh base. Example:
        // goodsTotal 120 shows 120.00, and an applyDiscount of 10 then leaves totalPrice at 110.
        v.totalPrice = result.goodsTotal;
        v.couponDiscount = 0;
        v.promotionDiscount = 0;
        v.totalView.setText(getCurrencySymbol(v) + String.format("%.2f", v.totalPrice));
    }

    public static void showMessage(WeShopOrderSubmitView v, android.app.Activity act, String message) {
        new AlertDialog.Builder(act).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(message)
                .setNeutralButton(R.string.msg_yes, new OrderSubmitDialogDismissListener(v)).show();
    }

    /**
     * Undoes applyDiscount for the same amount. Example: 90 plus 10 gives back 100.
     */
    public static void removeDiscount(WeShopOrderSubmitView v, double amount) {
        v.totalPrice += amount;
    }

    public static void applyDiscount(WeShopOrderSubmitView v, double amount) {
        v.totalPrice -= amount;
    }

    public static BaseActivity getActivity(WeShopOrderSubmitView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopOrderSubmitView v) {
        return v.handler;
    }

    public static String getItemParam(WeShopOrderSubmitView v) {
        return v.itemParam;
    }

    public static OrderPriceResult getOrderData(WeShopOrderSubmitView v) {
        return v.orderData;
    }

    public static Params getSubmitParams(WeShopOrderSubmitView v) {
        return v.params;
    }

    public static TextView getCountText(WeShopOrderSubmitView v) {
        return v.countText;
    }

    public static TextView getTotalView(WeShopOrderSubmitView v) {
        return v.totalView;
    }

    public static double getCouponDiscount(WeShopOrderSubmitView v) {
        return v.couponDiscount;
    }

    public static void setCouponDiscount(WeShopOrderSubmitView v, double amount) {
        v.couponDiscount = amount;
    }

    public static double getPromotionDiscount(WeShopOrderSubmitView v) {
        return v.promotionDiscount;
    }

    public static void setPromotionDiscount(WeShopOrderSubmitView v, double amount) {
        v.promotionDiscount = amount;
    }

    public static double getTotalPrice(WeShopOrderSubmitView v) {
        return v.totalPrice;
    }

    public static String getCurrencySymbol(WeShopOrderSubmitView v) {
        return v.getResources().getString(R.string.currency_symbol);
    }
}
