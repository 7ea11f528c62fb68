/*
 * Loads a person's page on a worker thread and shows it on the main thread. `load` keeps the
 * activity and request and creates the progress dialog. `reload` then shows that dialog and runs
 * `loadRunnable` on a new thread. The runnable and callbacks reach this view's private state
 * through the static accessors at the bottom. `showLoaded` posts the name and HTML to the main
 * looper, and `handleActionGroup` turns an unfinished answer into a dialog of actions. `load` must
 * run before `reload` or `handleActionGroup`, since both use the progress dialog it creates.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.Callback;
import unnamed.ItemInfo;
import unnamed.LoadCallback;
import unnamed.PersonDetailLoadCallback;
import unnamed.PersonDetailLoadRunnable;
import unnamed.PersonDetailRefreshCallback;
import unnamed.ProgressDialog2;

/**
 * A person's page (action 12 by sourceId): their name over the page the server renders for them.
 * Pulled down, it loads the page again; an unfinished answer offers its actions and Retry.
 */
public class PersonDetailPageView extends FrameLayout {

    private BaseActivity activity;
    private ActionItem request;
    private ItemInfo loadResult;
    private boolean loading;
    private ProgressDialog2 progressDialog;
    /**
     * Bound to the main looper, so work posted from the loading thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One runnable serves every load: each load or retry starts a new `Thread` around this same
     * instance.
     */
    private final PersonDetailLoadRunnable loadRunnable = new PersonDetailLoadRunnable(this);
    private final Callback infoCallback = new PersonDetailLoadCallback(this);
    private final LoadCallback refreshCallback = new PersonDetailRefreshCallback(this);
    private final TextView nameView;
    private final WebView webView;

    public PersonDetailPageView(Context context) {
        super(context);
        // Inflated without a parent and then wrapped in the `RefreshLayout`, which becomes this
        // frame's only child.
        View page = LayoutInflater.from(context).inflate(R.layout.person_detail, null);
        nameView = (TextView) page.findViewById(R.id.pd_name);
        webView = (WebView) page.findViewById(R.id.pd_webview);
        RefreshLayout refreshLayout = new RefreshLayout(context, page);
        // A pull calls `refreshCallback.onLoad` and then ends the pull indicator at once, in the
        // same callback.
        refreshLayout.setLoadCallback(() -> {
            refreshCallback.onLoad();
            refreshLayout.onRefreshComplete();
        });
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the page of the person whom item names by its sourceId. */
    public void load(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        request = item;
        // A new dialog is created on each `load` call; `reload`, `handleActionGroup` and the retry
        // all show or dismiss this one.
        progressDialog = ProgressDialog2.create(activity);
        reload(this, activity);
    }

    /** Ends an unfinished load and offers the group's actions, Retry (unless finished) and Close. */
    public void handleActionGroup(BaseActivity act, ActionGroup group) {
        loading = false;
        progressDialog.dismiss();
        // The actions come first, then Retry when unfinished, then Close. With 3 actions
        // unfinished, count is 3 + 2 = 5: positions 0–2 are actions, 3 is Retry and 4 is Close.
        // With 3 actions finished, count is 4 and Close is at 3.
        int count = group.items.size() + (group.finished ? 1 : 2);
        CharSequence[] labels = new CharSequence[count];
        for (int i = 0; i < group.items.size(); i++)
            labels[i] = ((ActionItem) group.items.get(i)).title;
        if (!group.finished)
            labels[group.items.size()] = act.getString(R.string.default_retry);
        labels[count - 1] = act.getString(R.string.default_close);
        // The title reads `loadResult`, so a result must be stored before this runs.
        new AlertDialog.Builder(act).setTitle(loadResult.status.message).setItems(labels, (dialog, which) -> {
            // Close has no branch, so picking it only dismisses the list.
            if (which < group.items.size())
                ActionDispatcher.dispatch(act, (ActionItem) group.items.get(which), null);
            else if (which == group.items.size() && !group.finished) {
                // Retry repeats what `reload` does: it shows the dialog and starts the runnable on
                // a new thread.
                progressDialog.show();
                new Thread(loadRunnable).start();
            }
        }).show();
    }

    /** Shows the loaded page under the person's name, from any thread. */
    public static void showLoaded(PersonDetailPageView v, BaseActivity act, String displayName) {
        // Everything runs inside the post, so callers on any thread reach the views only through
        // the UI thread.
        v.handler.post(() -> {
            act.setActionBarTitle(displayName);
            v.nameView.setText(displayName);
            v.webView.loadDataWithBaseURL("", v.loadResult.html, "text/html", "utf-8", "");
            // `infoCallback` runs only when the status message is non-empty, and only after the
            // page has been handed to the WebView.
            if (!v.loadResult.status.message.equals(""))
                v.infoCallback.call();
        });
    }

    /**
     * Shows the progress dialog and then starts another thread around `loadRunnable`; each call
     * starts one more thread.
     */
    public static void reload(PersonDetailPageView v, BaseActivity act) {
        v.progressDialog.show();
        new Thread(v.loadRunnable).start();
    }

    /**
     * These static accessors give code outside the class read and write access to the view's
     * private state.
     */
    public static BaseActivity getActivity(PersonDetailPageView v) {
        return v.activity;
    }

    public static ItemInfo getLoadResult(PersonDetailPageView v) {
        return v.loadResult;
    }

    public static void setLoadResult(PersonDetailPageView v, ItemInfo result) {
        v.loadResult = result;
    }

    public static ActionItem getRequest(PersonDetailPageView v) {
        return v.request;
    }

    public static PersonDetailLoadRunnable getLoadRunnable(PersonDetailPageView v) {
        return v.loadRunnable;
    }

    public static Handler getHandler(PersonDetailPageView v) {
        return v.handler;
    }

    public static ProgressDialog2 getProgressDialog(PersonDetailPageView v) {
        return v.progressDialog;
    }

    /**
     * Cleared when an action group arrives; set elsewhere only through `setLoading`.
     */
    public static boolean isLoading(PersonDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(PersonDetailPageView v, boolean loading) {
        v.loading = loading;
    }
}
