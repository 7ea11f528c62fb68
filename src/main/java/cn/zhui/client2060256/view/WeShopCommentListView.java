/*
 * Builds and runs a paged, pull-to-refresh comment list for a product or shop, with a filter
 * button on top and a text box with a send button at the bottom. The constructor only builds the
 * views and wires the send button; load must run before the rest, because it parses the target id
 * and sets the activity, the progress dialog, the adapter and the filter, refresh and scroll
 * listeners, and then starts the first page load. Loading, refreshing, sending and filtering run
 * in separate task classes, on new threads or on the main-looper handler. Those tasks get the view
 * as an argument and read or change its shared state only through the static accessors: page index
 * and count, busy and refreshing flags, the item list, the reply target and the self-only flag.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.PageListView;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.CommentListAdapter;
import unnamed.CommentListLoadTask;
import unnamed.CommentListPage;
import unnamed.CommentListRefreshTask;
import unnamed.CommentListDisplayTask;
import unnamed.CommentLoadTask;
import unnamed.CommentRefreshTask;
import unnamed.CommentResultRefreshTask;
import unnamed.CommentResultListener;
import unnamed.CommentSendTask;
import unnamed.CommentDialogDismissListener;
import unnamed.ProgressDialog2;

/**
 * The comments of a product (code 222: with likes) or of a shop (other codes: with a reply
 * button and the writer's page), 20 a page. The action's param is "ItemId=N&pid=P&oid=O" or
 * "ShopId=N&pid=P&oid=O": the first names the target, pid and oid what a new comment is on.
 * The user's own comments can be deleted; the filter button toggles the user's own only.
 */
public class WeShopCommentListView extends LinearLayout {

    /** What the list shows: the mode (the action code) and the product or shop id. */
    public static final class Args {
        /**
         * Copied from the action code in load.
         */
        public int mode;
        /**
         * Parsed in load from the text after the first '=' in the first '&'-separated field of the
         * param.
         */
        public long targetId;
    }

    private BaseActivity activity;
    private ActionItem action;
    private String baseParams;
    private final Args args = new Args();
    /**
     * Bound to the main looper, so runnables posted from worker threads touch the views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog progressDialog;
    private final AdapterOptions options = new AdapterOptions();
    /**
     * Raw list shared by reference with the adapter, so tasks that change it change what the
     * adapter shows.
     */
    private final ArrayList items = new ArrayList();
    private CommentListAdapter listAdapter;
    private final PageListView listView;
    private final RefreshLayout refreshLayout;
    private CommentListPage response;
    /**
     * 1-based; the scroll listener increments it before starting a load, and refresh resets it to
     * 1.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    /**
     * Set by tasks through setBusy; while true, the scroll listener starts no further page load.
     */
    private boolean busy;
    /**
     * True from refresh until the runnable posted by finishLoad or endRefresh clears it; tasks
     * read it through isRefreshing.
     */
    private boolean refreshing;
    private final EditText input;
    private final ImageView filterButton;
    private boolean selfOnly;
    /**
     * Reply target state, kept only here and read and written by other classes through the static
     * accessors.
     */
    private String replyPrefix;
    private long replyCommentId;
    private long replyUserId;

    public WeShopCommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        filterButton = new ImageView(context);
        filterButton.setImageResource(R.drawable.refresh_button);
        filterButton.setContentDescription(context.getString(R.string.only_mine));
        addView(filterButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        listView = new PageListView(context);
        refreshLayout = new RefreshLayout(context, listView);
        // Height 0 with weight 1 lets the list take all the height left between the filter button
        // and the input bar.
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setBackgroundResource(R.drawable.no_answer_textarea_qrcode);
        // Width 0 with weight 1 lets the text box take the width the send button leaves.
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.send);
        send.setId(R.id.comment_send);
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Wired in the constructor, before load; each tap starts its own thread with a new
        // CommentSendTask.
        send.setOnClickListener(v -> new Thread(new CommentSendTask(this)).start());
    }

    public void load(BaseActivity act, ActionItem item) {
        activity = act;
        action = item;
        baseParams = item.actionParam;
        args.mode = item.actionCode;
        // Example: "ItemId=42&pid=7&oid=9" gives first field "ItemId=42", indexOf('=') is 6,
        // substring(7) is "42", so targetId is 42. A field without '=' gives indexOf -1 and parses
        // the whole field, and non-digits throw NumberFormatException.
        String first = item.actionParam.split("&")[0];
        args.targetId = Long.parseLong(first.substring(first.indexOf('=') + 1));
        progressDialog = ProgressDialog2.create(act);
        // Replaces any callback the activity held before, so activity results now reach this view.
        act.activityResultCallback = new CommentResultListener(this);
        listAdapter = new CommentListAdapter(this, act, options, items);
        listView.setAdapter(listAdapter);
        // Shows the progress dialog first, then runs CommentLoadTask off the UI thread.
        filterButton.setOnClickListener(v -> {
            progressDialog.show();
            new Thread(new CommentLoadTask(this)).start();
        });
        // The refresh callback posts CommentRefreshTask to the main handler instead of running it
        // in place.
        refreshLayout.setLoadCallback(() -> handler.post(new CommentRefreshTask(this)));
        RefreshLayout.setScrollListener(listView, (firstItem, visible, total) -> {
            // Loads the next page once the last row is visible. Example: firstItem 15, visible 5,
            // total 20 gives 20 == 20, so pageIndex becomes 2 and a load starts. An empty list
            // (total 0), a last page or a busy load starts nothing.
            if (total > 0 && firstItem + visible == total && !listView.isLastPage && !busy) {
                pageIndex++;
                new Thread(new CommentListLoadTask(this)).start();
            }
        });
        // First page, with pageIndex still 1.
        new Thread(new CommentListLoadTask(this)).start();
    }

    /** Loads page 1 again in place of the list. */
    public static void refresh(WeShopCommentListView v) {
        // Both fields are set before the thread starts, so CommentListRefreshTask sees refreshing
        // true and asks for page 1.
        v.refreshing = true;
        v.pageIndex = 1;
        new Thread(new CommentListRefreshTask(v)).start();
    }

    /** From a load's thread: shows the loaded page, then ends a refresh. */
    public static void finishLoad(WeShopCommentListView v) {
        // Both runnables go to the same handler, so the page is displayed before the refresh
        // indicator is closed.
        v.handler.post(new CommentListDisplayTask(v));
        v.handler.post(() -> {
            v.refreshing = false;
            v.refreshLayout.onRefreshComplete();
        });
    }

    /** From a refresh's thread when no page came: ends the refresh and shows why. */
    public static void endRefresh(WeShopCommentListView v, String message) {
        v.handler.post(() -> {
            v.refreshing = false;
            v.refreshLayout.onRefreshComplete();
            // Runs on the UI thread inside the posted runnable, because it builds a dialog.
            showMessage(v, v.activity, message);
        });
    }

    /** A review was written (result 222): the list loads again. */
    public static void handleCommentResult(WeShopCommentListView v) {
        v.handler.post(new CommentResultRefreshTask(v));
    }

    public static void showMessage(WeShopCommentListView v, BaseActivity act, String message) {
        // v is used only to build the dismiss listener of the positive button.
        new AlertDialog.Builder(act).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(message)
                .setPositiveButton(R.string.msg_yes, new CommentDialogDismissListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopCommentListView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopCommentListView v) {
        return v.handler;
    }

    public static Dialog getProgressDialog(WeShopCommentListView v) {
        return v.progressDialog;
    }

    public static Args getArgs(WeShopCommentListView v) {
        return v.args;
    }

    public static ActionItem getAction(WeShopCommentListView v) {
        return v.action;
    }

    public static String getBaseParams(WeShopCommentListView v) {
        return v.baseParams;
    }

    public static AdapterOptions getOptions(WeShopCommentListView v) {
        return v.options;
    }

    public static ArrayList getItems(WeShopCommentListView v) {
        return v.items;
    }

    public static CommentListAdapter getListAdapter(WeShopCommentListView v) {
        return v.listAdapter;
    }

    public static void setListAdapter(WeShopCommentListView v, CommentListAdapter adapter) {
        v.listAdapter = adapter;
    }

    public static PageListView getListView(WeShopCommentListView v) {
        return v.listView;
    }

    public static CommentListPage getResponse(WeShopCommentListView v) {
        return v.response;
    }

    public static void setResponse(WeShopCommentListView v, CommentListPage page) {
        v.response = page;
    }

    public static int getPageIndex(WeShopCommentListView v) {
        return v.pageIndex;
    }

    public static void setPageIndex(WeShopCommentListView v, int page) {
        v.pageIndex = page;
    }

    public static int getPageCount(WeShopCommentListView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopCommentListView v, int count) {
        v.pageCount = count;
    }

    public static void setBusy(WeShopCommentListView v, boolean busy) {
        v.busy = busy;
    }

    public static boolean isRefreshing(WeShopCommentListView v) {
        return v.refreshing;
    }

    public static EditText getCommentInput(WeShopCommentListView v) {
        return v.input;
    }

    public static InputMethodManager getInputMethodManager(WeShopCommentListView v) {
        // Looked up from the view's context on every call, not cached.
        return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static String getReplyPrefix(WeShopCommentListView v) {
        return v.replyPrefix;
    }

    public static void setReplyPrefix(WeShopCommentListView v, String prefix) {
        v.replyPrefix = prefix;
    }

    public static long getReplyCommentId(WeShopCommentListView v) {
        return v.replyCommentId;
    }

    public static void setReplyCommentId(WeShopCommentListView v, long id) {
        v.replyCommentId = id;
    }

    public static long getReplyUserId(WeShopCommentListView v) {
        return v.replyUserId;
    }

    public static void setReplyUserId(WeShopCommentListView v, long id) {
        v.replyUserId = id;
    }

    public static ImageView getFilterButton(WeShopCommentListView v) {
        return v.filterButton;
    }

    public static boolean isSelfOnly(WeShopCommentListView v) {
        return v.selfOnly;
    }

    public static void setSelfOnly(WeShopCommentListView v, boolean selfOnly) {
        v.selfOnly = selfOnly;
    }
}
