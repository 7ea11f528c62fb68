/*
 * Shows an order's parcels as tabs and the chosen parcel's tracking list. load attaches an empty
 * adapter, shows a progress dialog and fetches the result on a thread. On success it opens the
 * first tab by calling LogisticItemClickListener directly, the same listener each tab from
 * showTabs gets. This view dismisses the progress dialog only on the failure paths. The date
 * format, elapsed view, tab row and stored year, month and day are exposed through static
 * accessors.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionItem;
import unnamed.Api;
import unnamed.LogisticDialogDismissListener;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticListAdapter;
import unnamed.LogisticResult;
import unnamed.ProgressDialog2;

/**
 * An order's logistics (action 234, query "OID="): a tab per parcel, and the chosen parcel's
 * timeline with the day of each first entry of a day ("today", "yesterday" or its date) and the
 * time since its last entry.
 */
public class WeShopLogisticView extends LinearLayout {

    private BaseActivity activity;
    private ProgressDialog progressDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pattern of year-month-day and hours, minutes and seconds; SimpleDateFormat is not
     * thread-safe, so it should be used from one thread only.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private LogisticListAdapter adapter;
    private final TextView elapsedView;
    private final LinearLayout tabLayout;
    /**
     * Together with lastMonth and lastDay, this is zero until set through the setters.
     */
    private int lastYear;
    private int lastMonth;
    private int lastDay;

    public WeShopLogisticView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_logistic, this);
        elapsedView = (TextView) findViewById(R.id.logistic_elapsed);
        tabLayout = (LinearLayout) findViewById(R.id.logistic_tabs);
    }

    /** Loads the parcels, then opens the first one's timeline. */
    public void load(BaseActivity act, final ActionItem item) {
        activity = act;
        // Starts with an empty list so the ListView has an adapter before any data arrives.
        adapter = new LogisticListAdapter(this, act, new ArrayList());
        ((ListView) findViewById(R.id.logistic_list)).setAdapter(adapter);
        progressDialog = ProgressDialog2.create(act);
        progressDialog.show();
        new Thread(() -> {
            try {
                // A blocking call, hence the thread; the action parameter is passed on unchanged
                // as the query.
                final LogisticResult result = Api.getLogistic(act, item.actionParam);
                handler.post(() -> {
                    // An empty tab list counts as a failure too, since the branch below needs the
                    // first tab; the server's message is shown either way.
                    if (!result.status.success || result.tabs.isEmpty()) {
                        progressDialog.dismiss();
                        showMessage(this, act, result.status.message);
                    } else
                        new LogisticItemClickListener(this, result.tabs, (ActionItem) result.tabs.get(0)).onClick(null);
                });
            } catch (Exception e) {
                // Any exception from the request or its parsing ends here.
                e.printStackTrace();
                progressDialog.dismiss();
                // String.valueOf turns a null exception message into the text "null" rather than
                // failing.
                handler.post(() -> showMessage(this, act, String.valueOf(e.getMessage())));
            }
        }).start();
    }

    /** Shows a tab per parcel, the chosen one marked. */
    public void showTabs(List list, ViewGroup layout) {
        // Clears the old tabs first, so each call redraws the full row from the items' current
        // selected flags.
        layout.removeAllViews();
        for (Object entry : list) {
            ActionItem tab = (ActionItem) entry;
            TextView view = new TextView(getContext());
            view.setText(tab.title);
            view.setGravity(Gravity.CENTER);
            view.setPadding(8, 16, 8, 16);
            view.setTextColor(getResources().getColor(R.color.header_text));
            view.setBackgroundResource(tab.selected ? R.color.tab_selected : R.color.header);
            view.setOnClickListener(new LogisticItemClickListener(this, list, tab));
            // Zero width with weight 1 splits the row evenly; for example, three parcels each get
            // a third.
            layout.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * A plain dialog whose one button runs LogisticDialogDismissListener.
     */
    public static void showMessage(WeShopLogisticView v, BaseActivity act, String message) {
        new AlertDialog.Builder(act).setMessage(message).setPositiveButton(R.string.dialog_confirm, new LogisticDialogDismissListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopLogisticView v) {
        return v.activity;
    }

    public static ProgressDialog getProgressDialog(WeShopLogisticView v) {
        return v.progressDialog;
    }

    public static Handler getHandler(WeShopLogisticView v) {
        return v.handler;
    }

    public static LogisticListAdapter getAdapter(WeShopLogisticView v) {
        return v.adapter;
    }

    public static SimpleDateFormat getDateFormat(WeShopLogisticView v) {
        return v.dateFormat;
    }

    public static TextView getElapsedView(WeShopLogisticView v) {
        return v.elapsedView;
    }

    public static ViewGroup getTabLayout(WeShopLogisticView v) {
        return v.tabLayout;
    }

    public static int getLastYear(WeShopLogisticView v) {
        return v.lastYear;
    }

    public static void setLastYear(WeShopLogisticView v, int year) {
        v.lastYear = year;
    }

    public static int getLastMonth(WeShopLogisticView v) {
        return v.lastMonth;
    }

    public static void setLastMonth(WeShopLogisticView v, int month) {
        v.lastMonth = month;
    }

    public static int getLastDay(WeShopLogisticView v) {
        return v.lastDay;
    }

    public static void setLastDay(WeShopLogisticView v, int day) {
        v.lastDay = day;
    }
}
