/*
 * Stacks a WebView and a ModulePageLayout in one frame inside a RefreshLayout, so one view can
 * show a module either way. showPage stores the loaded page, then either opens the choice dialog
 * or posts updateRunnable to the main thread. reloadPage shows progress and runs loadRunnable on a
 * new thread. Helper classes reach the private state through the static accessors. showPage must
 * come first, since it creates the progress dialog that reloadPage and handleActionGroup use.
 */
package cn.zhui.client2060256.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.ModulePageLayout;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.Callback;
import unnamed.ModulePage;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoadCallback;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageUpdateRunnable;
import unnamed.ModulePageWebViewClient;
import unnamed.ProgressDialog2;

/**
 * A module page: its HTML in a WebView, or its native widgets in a ModulePageLayout. Pulled down,
 * it loads the page again; a failed load offers Retry.
 */
public class ModulePageView extends FrameLayout {

    private BaseActivity activity;
    private ModulePage moduleData;
    private String pageId;
    private String pageParam;
    /**
     * Cleared by handleActionGroup; other classes read and set it through isLoading and
     * setLoading.
     */
    private boolean loading;
    private ProgressDialog2 progressDialog;
    /**
     * Main-looper handler, so onLoadFinished can be called from the load thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WebView webView;
    private final ModulePageLayout renderer;
    private final RefreshLayout refreshLayout;
    private final ModulePageLoadRunnable loadRunnable = new ModulePageLoadRunnable(this);
    private final ModulePageUpdateRunnable updateRunnable = new ModulePageUpdateRunnable(this);
    private final Callback loadCallback = new ModulePageLoadCallback(this);

    public ModulePageView(Context context) {
        super(context);
        // createInstance must run before CookieSyncManager.getInstance is used; later calls return
        // the existing instance.
        CookieSyncManager.createInstance(context);
        webView = new WebView(context);
        // Images load once the page has finished (ModulePageWebViewClient.onPageFinished).
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new ModulePageWebViewClient(this));
        webView.setDownloadListener(new ModulePageDownloadListener(this));
        renderer = new ModulePageLayout(context);
        FrameLayout page = new FrameLayout(context);
        // The renderer is added second, so it draws above the WebView in the frame.
        page.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        page.addView(renderer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout = new RefreshLayout(context, page);
        refreshLayout.setLoadCallback(new ModulePageRefreshCallback(this));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows page, which the action item's module loaded; a reload asks for the same module. */
    public void showPage(BaseActivity activity, ActionItem item, ModulePage page) {
        this.activity = activity;
        moduleData = page;
        // Kept so that a reload asks for the same module and parameter.
        pageId = item.moduleUrl;
        pageParam = item.actionParam;
        // Created before the branch, because handleActionGroup dismisses it at once.
        progressDialog = ProgressDialog2.create(activity);
        // An unfinished action goes to the choice dialog. A finished one is shown by posting to
        // the main thread.
        if (!page.action.finished)
            handleActionGroup(activity, page.action);
        else
            onLoadFinished(this);
    }

    /** Ends the load, and lets the user pick one of the group's actions or load the page again. */
    public void handleActionGroup(Activity activity, ActionGroup group) {
        progressDialog.dismiss();
        loading = false;
        loadCallback.call();
        // One slot for each action plus Refresh: 3 actions give 4 titles, with Refresh at index 3.
        CharSequence[] titles = new CharSequence[group.items.size() + 1];
        for (int i = 0; i < group.items.size(); i++)
            titles[i] = ((ActionItem) group.items.get(i)).title;
        titles[group.items.size()] = activity.getString(R.string.refresh);
        // The title comes from the stored page's status, not from group, so moduleData must hold
        // the current page.
        new AlertDialog.Builder(activity).setTitle(moduleData.status.message)
                .setItems(titles, new ModulePageItemClickListener(this, group, activity, titles)).show();
    }

    public static BaseActivity getActivity(ModulePageView view) {
        return view.activity;
    }

    /**
     * Returns the same renderer as getRenderer; getHandler and getErrorHandler likewise return one
     * shared handler.
     */
    public static ModulePageLayout getContentView(ModulePageView view) {
        return view.renderer;
    }

    public static ModulePageLayout getRenderer(ModulePageView view) {
        return view.renderer;
    }

    public static WebView getWebView(ModulePageView view) {
        return view.webView;
    }

    public static Handler getHandler(ModulePageView view) {
        return view.handler;
    }

    public static Handler getErrorHandler(ModulePageView view) {
        return view.handler;
    }

    public static ModulePageLoadRunnable getLoadRunnable(ModulePageView view) {
        return view.loadRunnable;
    }

    public static ModulePage getModuleData(ModulePageView view) {
        return view.moduleData;
    }

    /**
     * Replaces the page that showPage stored. The next choice dialog takes its title from this
     * page's status.
     */
    public static void setLoadResult(ModulePageView view, ModulePage page) {
        view.moduleData = page;
    }

    public static String getPageId(ModulePageView view) {
        return view.pageId;
    }

    public static String getPageParam(ModulePageView view) {
        return view.pageParam;
    }

    public static ProgressDialog2 getProgressDialog(ModulePageView view) {
        return view.progressDialog;
    }

    public static boolean isLoading(ModulePageView view) {
        return view.loading;
    }

    public static void setLoading(ModulePageView view, boolean loading) {
        view.loading = loading;
    }

    /** Ends the pull to refresh. */
    public static void finishLoading(ModulePageView view) {
        view.refreshLayout.onRefreshComplete();
    }

    /** Shows the loaded page, from the main thread. */
    public static void onLoadFinished(ModulePageView view) {
        view.handler.post(view.updateRunnable);
    }

    /**
     * Needs showPage to have created the progress dialog. Each call starts another thread on the
     * shared loadRunnable.
     */
    public static void reloadPage(ModulePageView view) {
        view.progressDialog.show();
        new Thread(view.loadRunnable).start();
    }
}
