/*
 * Holds the coupon screen's state: the paged coupons, the offers-only list, the page counters and
 * a loading flag. It shows them in a PageListView added behind the frame's other children. Loads,
 * redeems, accepts and rejects run as runnables or tasks on new threads, which reach the state
 * through the static accessors. refreshList then shows a finished page. refresh chooses between
 * reloading the offers and loading page 1. Reaching the end of the list raises currentPage and
 * loads the next page. Redeem goes from a key dialog to drawCoupon, and the server's answer is
 * shown by onCouponDrawn.
 */
package cn.zhui.client2060256;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import cn.zhui.client2060256.component.PageListView;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.AcceptCouponTask;
import unnamed.CouponAdapter;
import unnamed.CouponDrawRunnable;
import unnamed.CouponHandler;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResult;
import unnamed.CouponLoadRunnable;
import unnamed.CouponPageLoadRunnable;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponRefreshRunnable;
import unnamed.DismissDialogClickListener;
import unnamed.DismissDialogListener;
import unnamed.ProgressDialog2;
import unnamed.RejectCouponTask;

import java.util.ArrayList;

/**
 * The user's coupons, 20 a page (scrolling to the end loads the next), or with "Offers only" just
 * the coupons offered to the user. A tap on a coupon opens its action; an offer is accepted or
 * rejected with its buttons; "Redeem" draws a coupon with its key.
 */
public class MyCouponActivity extends Activity {

    private final CouponHandler handler = new CouponHandler(this);
    private Dialog progressDialog;
    private PageListView listView;
    private View emptyView;
    private ArrayList coupons = new ArrayList();
    private ArrayList filteredCoupons = new ArrayList();
    /**
     * Counts from 1. refresh resets it to 1, and the scroll listener raises it before each further
     * load.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    private CouponListResult couponResult;
    /** The list shows the filtered coupons (the offers) instead of the pages. */
    private boolean filtered;
    /**
     * True from the start of a page load until refreshList runs, which keeps the scroll listener
     * from starting a second load meanwhile.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupon);
        progressDialog = ProgressDialog2.create(this);
        emptyView = findViewById(R.id.coupon_empty);
        listView = new PageListView(this);
        TextView hint = new TextView(this);
        hint.setText(R.string.coupon_list_hint);
        hint.setPadding(12, 8, 12, 8);
        // Added as an unselectable header, so the list's adapter becomes a HeaderViewListAdapter
        // that wraps the real one, and item positions count the header first.
        listView.addHeaderView(hint, null, false);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        RefreshLayout.setScrollListener(listView, (first, visible, total) -> {
            // The next page loads only when pages are shown, no load is running, the list isn't
            // marked as on its last page, it holds more than the header alone, and the last row is
            // visible. For example, with 3 rows on screen from index 18 out of 21 rows, 18 + 3 ==
            // 21, so the load fires.
            if (!filtered && !loading && !listView.isLastPage && total > 1 && first + visible == total) {
                currentPage++;
                loadPage();
            }
        });
        ((FrameLayout) findViewById(R.id.coupon_frame)).addView(listView, 0);
        ((CheckBox) findViewById(R.id.coupon_filter)).setOnCheckedChangeListener((box, checked) -> {
            // Toggling reloads the list from its start in the new mode. refresh reads filtered, so
            // filtered must be set first.
            filtered = checked;
            refresh(this);
        });
        findViewById(R.id.coupon_redeem).setOnClickListener(v -> showRedeemDialog());
        // The first load goes through the handler instead of running inside onCreate.
        handler.post(new CouponRefreshRunnable(this));
    }

    private void loadPage() {
        // Set before the thread starts, so a scroll event right after can't start a second load.
        loading = true;
        new Thread(new CouponPageLoadRunnable(this)).start();
    }

    /** The dialog that asks for a coupon's key. */
    private void showRedeemDialog() {
        Dialog dialog = dialog(getString(R.string.coupon_key_hint));
        EditText key = dialog.findViewById(R.id.coupon_key);
        // OK passes the key field and the dialog to CouponRedeemClickListener; Cancel gets
        // DismissDialogListener.
        dialog.findViewById(R.id.coupon_ok).setOnClickListener(new CouponRedeemClickListener(this, key, dialog));
        dialog.findViewById(R.id.coupon_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Builds a coupon_dialog with the given message; the callers set its buttons and show it.
     */
    private Dialog dialog(String message) {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.my_coupons);
        dialog.setContentView(R.layout.coupon_dialog);
        ((TextView) dialog.findViewById(R.id.coupon_message)).setText(message);
        return dialog;
    }

    /** Loads the list again from its start: the first page, or the filtered coupons. */
    public static void refresh(MyCouponActivity a) {
        // The offers list has no pages, so it reloads on its own thread and leaves currentPage as
        // it is.
        if (a.filtered) {
            new Thread(new CouponLoadRunnable(a)).start();
            return;
        }
        a.currentPage = 1;
        a.loadPage();
    }

    /** On the UI thread after a page came: shows the pages' coupons. */
    public static void refreshList(MyCouponActivity a) {
        // Cleared before the mode check, so every finished page load ends the loading state,
        // whichever mode is shown.
        a.loading = false;
        // In offers mode, a finished page load leaves the visible list alone.
        if (a.filtered)
            return;
        a.listView.setVisibility(View.VISIBLE);
        a.emptyView.setVisibility(View.GONE);
        // Page 1 brings a new list; later pages add to the one shown.
        if (a.currentPage > 1 && a.listView.getAdapter() != null)
            ((CouponAdapter) ((HeaderViewListAdapter) a.listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        else
            a.listView.setAdapter(new CouponAdapter(a, a, a.coupons));
    }

    /** Asks the server for the coupon of this key. */
    public static void drawCoupon(MyCouponActivity a, String key) {
        // Nothing in this class dismisses the progress dialog.
        a.progressDialog.show();
        new Thread(new CouponDrawRunnable(a, key)).start();
    }

    /** Shows what the server says of the coupon drawn; its OK loads the list again. */
    public static void onCouponDrawn(MyCouponActivity a, String content) {
        // Reuses the key dialog layout with the server's content as the message, and hides the key
        // field and Cancel so that only OK remains.
        Dialog dialog = a.dialog(content);
        dialog.findViewById(R.id.coupon_key).setVisibility(View.GONE);
        dialog.findViewById(R.id.coupon_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.coupon_ok).setOnClickListener(new DismissDialogClickListener(a, dialog));
        dialog.show();
    }

    /** Accepts the offer recordId. */
    public static void acceptCoupon(MyCouponActivity a, int recordId) {
        // Each call starts a new thread, with no check for one already running.
        new Thread(new AcceptCouponTask(a, recordId)).start();
    }

    /** Rejects the offer recordId. */
    public static void rejectCoupon(MyCouponActivity a, int recordId) {
        new Thread(new RejectCouponTask(a, recordId)).start();
    }

    /**
     * getContext and getCouponContext both return the activity itself.
     */
    public static Context getContext(MyCouponActivity a) {
        return a;
    }

    public static Context getCouponContext(MyCouponActivity a) {
        return a;
    }

    public static CouponHandler getHandler(MyCouponActivity a) {
        return a.handler;
    }

    public static Dialog getProgressDialog(MyCouponActivity a) {
        return a.progressDialog;
    }

    public static PageListView getListView(MyCouponActivity a) {
        return a.listView;
    }

    public static View getEmptyView(MyCouponActivity a) {
        return a.emptyView;
    }

    public static ArrayList getCoupons(MyCouponActivity a) {
        return a.coupons;
    }

    /**
     * refreshList hands coupons to a new adapter only when currentPage is 1 or no adapter is set.
     * For later pages it only notifies the adapter that already exists.
     */
    public static void setCoupons(MyCouponActivity a, ArrayList coupons) {
        a.coupons = coupons;
    }

    public static ArrayList getFilteredCoupons(MyCouponActivity a) {
        return a.filteredCoupons;
    }

    public static void setFilteredCoupons(MyCouponActivity a, ArrayList coupons) {
        a.filteredCoupons = coupons;
    }

    public static int getCurrentPage(MyCouponActivity a) {
        return a.currentPage;
    }

    public static void setCurrentPage(MyCouponActivity a, int page) {
        a.currentPage = page;
    }

    public static int getPageCount(MyCouponActivity a) {
        return a.pageCount;
    }

    /**
     * pageCount is only stored and returned here; nothing in this class reads it.
     */
    public static void setPageCount(MyCouponActivity a, int count) {
        a.pageCount = count;
    }

    public static CouponListResult getCouponResult(MyCouponActivity a) {
        return a.couponResult;
    }

    public static void setCouponResult(MyCouponActivity a, CouponListResult result) {
        a.couponResult = result;
    }
}
