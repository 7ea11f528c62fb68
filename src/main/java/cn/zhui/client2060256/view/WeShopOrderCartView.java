/*
 * Loads a checkout cart on a worker thread, then builds the page on the main thread and keeps the
 * per-shop choices in maps keyed by the Integer group id. show fills those maps, adds one note
 * field per group and wires the click listeners. It also installs a ReceiverResultListener as the
 * activity's result callback and feeds it the server's receiver, so the receiver and the shipping
 * fee are set the same way as for a pick from the address screens. The listener classes read and
 * change this view's private state only through the static accessors at the end. The shown total
 * is always goodsTotal minus discount plus shippingFee.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionItem;
import unnamed.AddressEditClickListener;
import unnamed.Api;
import unnamed.CartActionClickListener;
import unnamed.CartDialogDismissListener;
import unnamed.CartSubmitClickListener;
import unnamed.Coupon;
import unnamed.CouponItem;
import unnamed.OrderCart;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartCouponAdapter;
import unnamed.OrderCartItem;
import unnamed.OrderCartOption;
import unnamed.OrderNoteWatcher;
import unnamed.ProgressDialog2;
import unnamed.ReceiverResultListener;

/**
 * Checkout (action 230; from the cart "CartItemIds=", from a buy "ItemId=&SkuID=&BuyCount="): the
 * order's lines by shop, the receiver (through the address screens), the shipping fee that the
 * server computes for the receiver, a delivery or coupon choice and a note to the seller per shop,
 * and the total. Submit makes the orders on the server and goes on to pay them.
 */
public class WeShopOrderCartView extends LinearLayout {

    /** The delivery options of each shop group, by group id (element 0: the shipping row). */
    public HashMap optionMap = new HashMap();
    /** The same lists, as the shipping fee reads them. */
    public HashMap cartGroups = optionMap;
    /** The coupons of each shop group (CouponItem), by group id. */
    public HashMap couponMap = new HashMap();
    /** The note to the seller of each shop group (OrderCartOption), by group id. */
    public HashMap noteMap = new HashMap();
    /** The coupon chosen for each shop group (Coupon), by group id. */
    public HashMap chosenCoupons = new HashMap();
    private BaseActivity activity;
    private Dialog progressDialog;
    /**
     * Bound to the main looper, so work posted from the loading thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OrderCart cart;
    /**
     * 0 until setReceiverId stores another id.
     */
    private long receiverId;
    private long shippingReceiverId;
    private int selectedCoupon = -1;
    private double discount;
    /**
     * Starts at 0, so totals shown before setShippingFee runs leave shipping out.
     */
    private double shippingFee;
    /**
     * Grows with each appendSellerComment and is read back whole through getSellerCommentParams;
     * couponParams works the same way.
     */
    private String sellerComments = "";
    private String couponParams = "";
    private OrderCartAdapter adapter;
    private final TextView receiverText;
    private final TextView addressText;
    private final TextView addressHint;
    private final TextView totalText;

    public WeShopOrderCartView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_order_cart, this);
        receiverText = (TextView) findViewById(R.id.order_cart_receiver);
        addressText = (TextView) findViewById(R.id.order_cart_address);
        addressHint = (TextView) findViewById(R.id.order_cart_address_hint);
        totalText = (TextView) findViewById(R.id.order_cart_total);
    }

    /**
     * Shows the progress dialog, fetches the cart off the main thread, then posts either show or
     * an error message back to the UI thread.
     */
    public void load(BaseActivity act, ActionItem item) {
        activity = act;
        progressDialog = ProgressDialog2.create(act);
        progressDialog.show();
        new Thread(() -> {
            try {
                // The action's parameter string goes to the server as the cart query.
                OrderCart loaded = Api.loadOrderCart(act, item.actionParam);
                handler.post(() -> {
                    // A reply whose status is not success shows the server's own message and
                    // builds no page.
                    if (loaded.status.success)
                        show(loaded);
                    else
                        showMessage(this, act, loaded.status.message);
                });
            } catch (Exception e) {
                // Any exception, including a parse error, ends in the same timeout message.
                e.printStackTrace();
                handler.post(() -> showMessage(this, act, act.getString(R.string.request_timeout)));
            }
            progressDialog.dismiss();
        }).start();
    }

    /**
     * Stores the cart and builds, for each group, its option list, coupon list, chosen coupon and
     * note.
     */
    private void show(OrderCart loaded) {
        cart = loaded;
        LinearLayout notes = (LinearLayout) findViewById(R.id.order_cart_notes);
        for (OrderCart.Group group : cart.groups) {
            ArrayList options = new ArrayList();
            // Each option row is read as name, label and a numeric type; a non-numeric third
            // column throws NumberFormatException.
            for (String[] row : group.options) {
                OrderCartItem option = new OrderCartItem(this);
                option.name = row[0];
                option.label = row[1];
                option.type = Integer.parseInt(row[2]);
                options.add(option);
            }
            // Keys are Integer.valueOf(groupId), so a lookup must box the id the same way, as
            // showCouponDialog does.
            optionMap.put(Integer.valueOf(group.groupId), options);
            couponMap.put(Integer.valueOf(group.groupId), group.coupons);
            Coupon chosen = new Coupon();
            chosen.shopId = group.shopId;
            // If several coupons are marked selected, the last one whose id is not -1 sets
            // couponId; a row with id -1 never marks the group as having a coupon.
            for (Object coupon : group.coupons)
                if (((CouponItem) coupon).selected && ((CouponItem) coupon).id != -1) {
                    chosen.couponId = ((CouponItem) coupon).id;
                    chosen.selected = true;
                }
            chosenCoupons.put(Integer.valueOf(group.groupId), chosen);
            // The note holds the shop id, and the group's text field reports its changes through
            // OrderNoteWatcher, which is given this note.
            OrderCartOption note = new OrderCartOption(this);
            note.shopId = group.shopId;
            noteMap.put(Integer.valueOf(group.groupId), note);
            // Inflated with attachToRoot false and then added explicitly, so each field is a
            // separate child of the notes layout.
            EditText edit = (EditText) LayoutInflater.from(activity).inflate(R.layout.weshop_order_cart_note, notes, false);
            edit.setHint(activity.getString(R.string.order_note_hint, group.shopName));
            edit.addTextChangedListener(new OrderNoteWatcher(note));
            notes.addView(edit);
        }
        adapter = new OrderCartAdapter(this, cart.products, activity);
        ((ListView) findViewById(R.id.order_cart_list)).setAdapter(adapter);
        findViewById(R.id.order_cart_address_row).setOnClickListener(new AddressEditClickListener(this));
        findViewById(R.id.order_cart_submit).setOnClickListener(new CartSubmitClickListener(this));
        TextView action = (TextView) findViewById(R.id.order_cart_action);
        // The extra action button shows only when the server sends an action.
        if (cart.info.action != null) {
            action.setVisibility(VISIBLE);
            action.setText(cart.info.action.title);
            action.setOnClickListener(new CartActionClickListener(this));
        }
        // The discount must be counted before showTotal, which subtracts it.
        countDiscount();
        showTotal();
        ReceiverResultListener receivers = new ReceiverResultListener(this);
        // From here on, results from screens this activity opens arrive at this listener.
        activity.activityResultCallback = receivers;
        // The server's receiver counts as chosen: its texts, and the shipping fee for it.
        if (cart.info.receiver != null)
            receivers.onResult(60234, 10002, new Intent().putExtra("ReceiverInfo", cart.info.receiver));
    }

    /** The discount is the server's, and what the chosen coupons of all the groups take off. */
    private void countDiscount() {
        // Starting again from the server's discount lets this run after every coupon change
        // without adding twice. Example: cart.discount 5 and selected coupons of "10" and "" give
        // 5 + 10 = 15.
        discount = cart.discount;
        // Every value in couponMap must be an ArrayList of CouponItem, or the cast fails.
        for (Object group : couponMap.values())
            for (Object coupon : (ArrayList) group)
                if (((CouponItem) coupon).selected && !((CouponItem) coupon).amount.equals(""))
                    discount += Double.parseDouble(((CouponItem) coupon).amount);
    }

    private void showTotal() {
        // Example: goodsTotal 100, discount 15 and shippingFee 8 show the prefix followed by
        // 93.00.
        totalText.setText(cart.totalPrefix + String.format("%.2f", cart.goodsTotal - discount + shippingFee));
    }

    /** The delivery options and coupons of shop group groupId to choose from. */
    public static void showCouponDialog(WeShopOrderCartView v, int groupId, List options, ArrayList coupons) {
        ListView list = new ListView(v.activity);
        OrderCartCouponAdapter couponAdapter = new OrderCartCouponAdapter(v, v.activity, coupons);
        list.setAdapter(couponAdapter);
        AlertDialog dialog = new AlertDialog.Builder(v.activity).setTitle(R.string.order_coupon_title).setView(list)
                .setNegativeButton(R.string.dialog_cancel, new CartDialogDismissListener(v)).show();
        // A tap makes the tapped coupon the only selected one in the group and copies its id into
        // the group's Coupon. The discount is then recounted, the list redrawn and the total shown
        // again before the dialog closes.
        list.setOnItemClickListener((parent, row, position, id) -> {
            // show put a Coupon for every group, so this lookup finds one for any group that came
            // from the cart.
            Coupon chosen = (Coupon) v.chosenCoupons.get(Integer.valueOf(groupId));
            for (int i = 0; i < coupons.size(); i++)
                ((CouponItem) coupons.get(i)).selected = i == position;
            chosen.couponId = ((CouponItem) coupons.get(position)).id;
            // Choosing the row with id -1 clears the group's coupon choice.
            chosen.selected = chosen.couponId != -1;
            v.countDiscount();
            v.adapter.notifyDataSetChanged();
            v.showTotal();
            dialog.dismiss();
        });
    }

    /** Shows the options in the layout, one line each: name and label. */
    public void fillOptions(List options, LinearLayout layout) {
        // Clearing first lets repeated calls replace the lines instead of adding to them.
        layout.removeAllViews();
        for (Object option : options) {
            TextView line = new TextView(activity);
            line.setText(((OrderCartItem) option).name + "  " + ((OrderCartItem) option).label);
            layout.addView(line);
        }
    }

    public static void showMessage(WeShopOrderCartView v, android.app.Activity act, String message) {
        new AlertDialog.Builder(act).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(message)
                .setNeutralButton(R.string.msg_yes, new CartDialogDismissListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopOrderCartView v) {
        return v.activity;
    }

    public static Dialog getProgressDialog(WeShopOrderCartView v) {
        return v.progressDialog;
    }

    public static Handler getHandler(WeShopOrderCartView v) {
        return v.handler;
    }

    /**
     * This accessor and the other accessors that read cart need show to have run; before that,
     * cart is null.
     */
    public static OrderCart.CartInfo getCartInfo(WeShopOrderCartView v) {
        return v.cart.info;
    }

    public static String getCartId(WeShopOrderCartView v) {
        return v.cart.cartId;
    }

    public static long getReceiverId(WeShopOrderCartView v) {
        return v.receiverId;
    }

    public static void setReceiverId(WeShopOrderCartView v, long id) {
        v.receiverId = id;
    }

    public static long getShippingReceiverId(WeShopOrderCartView v) {
        return v.shippingReceiverId;
    }

    public static void setShippingReceiverId(WeShopOrderCartView v, long id) {
        v.shippingReceiverId = id;
    }

    public static void appendSellerComment(WeShopOrderCartView v, String param) {
        v.sellerComments += param;
    }

    public static void appendCouponParam(WeShopOrderCartView v, String param) {
        v.couponParams += param;
    }

    public static String getSellerCommentParams(WeShopOrderCartView v) {
        return v.sellerComments;
    }

    public static String getCouponParams(WeShopOrderCartView v) {
        return v.couponParams;
    }

    public static TextView getReceiverText(WeShopOrderCartView v) {
        return v.receiverText;
    }

    public static TextView getAddressText(WeShopOrderCartView v) {
        return v.addressText;
    }

    public static TextView getAddressHint(WeShopOrderCartView v) {
        return v.addressHint;
    }

    public static TextView getTotalText(WeShopOrderCartView v) {
        return v.totalText;
    }

    public static OrderCartAdapter getAdapter(WeShopOrderCartView v) {
        return v.adapter;
    }

    public static String getTotalPrefix(WeShopOrderCartView v) {
        return v.cart.totalPrefix;
    }

    public static String getCurrencySymbol(WeShopOrderCartView v) {
        // Comes from the app's resources, not from the cart.
        return v.getResources().getString(R.string.currency_symbol);
    }

    public static double getGoodsTotal(WeShopOrderCartView v) {
        return v.cart.goodsTotal;
    }

    public static double getDiscount(WeShopOrderCartView v) {
        return v.discount;
    }

    public static double getShippingFee(WeShopOrderCartView v) {
        return v.shippingFee;
    }

    /**
     * Only stores the fee: the total text changes when something rewrites it, such as showTotal or
     * a caller through getTotalText.
     */
    public static void setShippingFee(WeShopOrderCartView v, double fee) {
        v.shippingFee = fee;
    }

    public static void setSelectedCoupon(WeShopOrderCartView v, int couponId) {
        v.selectedCoupon = couponId;
    }
}
