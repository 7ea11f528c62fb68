package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.RefreshLayout;

import unnamed.ContentActionDialogListener;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.BackButtonListener;
import unnamed.Callback;
import unnamed.CloseMenuListener;
import unnamed.ContentActionCallback;
import unnamed.ContentLoadRunnable;
import unnamed.ContentMenuHolder;
import unnamed.ContentReloadCallback;
import unnamed.ContentTouchListener;
import unnamed.ContentUpdateRunnable;
import unnamed.ContentWebViewClient;
import unnamed.DialogShowRunnable;
import unnamed.DownloadPromptListener;
import unnamed.ImageLongClickListener;
import unnamed.ForwardButtonListener;
import unnamed.HistoryEntry;
import unnamed.ItemInfo;
import unnamed.LoadCallback;
import unnamed.OpenInBrowserListener;
import unnamed.ProgressDialog2;
import unnamed.RefreshButtonListener;
import unnamed.ContentShareClickListener;
import unnamed.TextSizeMenuListener;
import unnamed.ToggleImageListener;
import unnamed.ToggleNightModeListener;
import unnamed.ToggleNoOptimizeListener;
import unnamed.GoBackTouchListener;

/**
 * A content page that the server renders (action 10 by sourceId), in a WebView with a toolbar
 * (back, forward, refresh, share) or, once touched, floating menu and back buttons. Its links open
 * the page's actions, web pages or other content pages; the options menu keeps its reading options
 * (text size, images, night mode, no optimising) in the "htmlshow" preferences.
 */
public class ContentShowView extends RelativeLayout {

    public BaseActivity context;
    public WebView webView;
    public final Runnable loadContent = new ContentUpdateRunnable(this);
    public boolean loading;
    /** The WebView shows a web page rather than the server's content. */
    public boolean IsOrgURL;
    public boolean NightMode;
    public boolean canscroll;
    public boolean change;
    public int CurrentPage = 1;
    public int screenwidth;
    public int screenHeight;
    public int webviewtool_y;
    public float x1;
    public float x2;
    public String url = "";
    public String NavID = "";
    /** "1" asks the server for a fresh page once. */
    public String Refresh = "0";
    public String OrgURL = "";
    public String webUrl;
    public ActionItem ai;
    public ItemInfo contentshowInfo;
    public SharedPreferences prefs;
    public Dialog progressDialog;
    public AlertDialog dialog;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public Menu mMenu;
    public final Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
    public final Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>();
    public ImageView forward;
    public View toolbar;
    public View menu;
    public View goback;
    /** The loaded pages' HTML; page 1 starts it again. */
    public StringBuilder webcontent = new StringBuilder();
    private final View share;
    private final RefreshLayout refreshLayout;
    private final Callback infoCallback = new ContentActionCallback(this);
    private final LoadCallback reloadCallback = new ContentReloadCallback(this);
    /** The next load goes back or forward in the history rather than adding to it. */
    private boolean navigating;

    public ContentShowView(Context c) {
        super(c);
        View page = LayoutInflater.from(c).inflate(R.layout.content_show, null);
        webView = (WebView) page.findViewById(R.id.content_webview);
        toolbar = page.findViewById(R.id.content_toolbar);
        menu = page.findViewById(R.id.content_menu);
        goback = page.findViewById(R.id.content_goback);
        forward = (ImageView) page.findViewById(R.id.content_forward);
        share = page.findViewById(R.id.content_share);
        refreshLayout = new RefreshLayout(c, page);
        // The pull indicator ends as soon as onLoad returns, not when new content arrives.
        refreshLayout.setLoadCallback(() -> {
            reloadCallback.onLoad();
            refreshLayout.onRefreshComplete();
        });
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the content of item, hosted by activity. */
    public void load(BaseActivity activity, ActionItem item) {
        context = activity;
        ai = item;
        prefs = activity.getSharedPreferences("htmlshow", 0);
        screenwidth = activity.screenWidth;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        progressDialog = ProgressDialog2.create(activity);
        // The activity's popup is created only once and shared with whatever else uses it.
        if (activity.popup == null)
            activity.popup = new PopupWindow(activity);
        // From now on the activity's menu calls go through this page.
        activity.menuHolder = new ContentMenuHolder(this);
        webView.setOnTouchListener(new ContentTouchListener(this, item));
        webView.setDownloadListener(new DownloadPromptListener(this));
        webView.setOnLongClickListener(new ImageLongClickListener(activity));
        findViewById(R.id.content_back).setOnClickListener(new BackButtonListener(this));
        forward.setOnClickListener(new ForwardButtonListener(this));
        findViewById(R.id.content_refresh).setOnClickListener(new RefreshButtonListener(this));
        goback.setOnTouchListener(new GoBackTouchListener(this));
        menu.setOnClickListener(v -> context.openOptionsMenu());
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** Shows the page that contentshowInfo holds; on the main thread. */
    public void showContent() {
        ItemInfo info = contentshowInfo;
        // Appended rather than replaced, so each later page adds to the HTML already shown.
        webcontent.append(info.html);
        OrgURL = info.orgUrl;
        // An empty orgUrl leaves webUrl null.
        webUrl = OrgURL.equals("") ? null : OrgURL;
        IsOrgURL = false;
        if (!info.title.equals(""))
            context.setActionBarTitle(info.title);
        webView.setWebViewClient(new ContentWebViewClient(this, info));
        share.setOnClickListener(new ContentShareClickListener(this, ai, info));
        // History keys are NavID + "|" + url, e.g. "5|a". Only page 1 of a load that is not a
        // back, forward or refresh is pushed, and never twice in a row.
        if (!navigating && CurrentPage == 1 && (historyback.isEmpty() || !historyback.peek().url.equals(NavID + "|" + url)))
            historyback.push(new HistoryEntry(NavID + "|" + url, true, false));
        // Cleared so the next ordinary load adds to the history again.
        navigating = false;
        // mMenu is null until the options menu has been created, so the menu is rebuilt only after
        // that.
        if (mMenu != null)
            reloadMenu(!OrgURL.equals(""));
        new ContentLoadRunnable(this).run();
        if (!info.status.message.equals(""))
            infoCallback.call();
    }

    /** Ends a failed load and offers the status's actions, Retry (unless all is loaded) and Cancel; from any thread. */
    public void GetActionDialog(Context c, ActionGroup2 group) {
        loading = false;
        // For example, 2 actions with allLoaded false give 4 labels (2 actions, Retry, Cancel);
        // with allLoaded true there are 3, and Cancel is always last.
        int count = group.items.size() + (group.allLoaded ? 1 : 2);
        CharSequence[] labels = new CharSequence[count];
        for (int i = 0; i < group.items.size(); i++)
            labels[i] = ((ActionItem) group.items.get(i)).title;
        if (!group.allLoaded)
            labels[group.items.size()] = c.getString(R.string.default_retry);
        labels[count - 1] = c.getString(R.string.default_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(c).setTitle(group.message).setItems(labels, new ContentActionDialogListener(this, group, c, labels));
        // Posted because this may run off the main thread.
        mHandler.post(new DialogShowRunnable(this, builder));
    }

    /** Goes back to the previous page of the history. */
    public void back() {
        // Needs at least two entries: the current page moves to the forward stack and the one
        // below is opened.
        historyforward.push(historyback.pop());
        open(historyback.peek());
    }

    /** Goes forward again to a page that back left, or to the WebView's next page. */
    public void forward() {
        // Pages that back left come first; only when there are none does the WebView's own history
        // go forward.
        if (!historyforward.isEmpty()) {
            historyback.push(historyforward.pop());
            open(historyback.peek());
        } else if (webView.canGoForward())
            webView.goForward();
    }

    /** Loads the shown content again from the server. */
    public void refresh() {
        // "1" asks for a fresh page and navigating keeps this load out of the history.
        Refresh = "1";
        navigating = true;
        reload();
    }

    private void open(HistoryEntry entry) {
        if (entry.content) {
            // The key is split at the first '|', so "5|a|b" gives NavID "5" and url "a|b".
            NavID = entry.url.substring(0, entry.url.indexOf('|'));
            url = entry.url.substring(entry.url.indexOf('|') + 1);
            navigating = true;
            reload();
        } else {
            // Entries that are not content go straight to the WebView as a web page.
            IsOrgURL = true;
            webView.loadUrl(entry.url);
        }
    }

    private void reload() {
        // Every reload starts again at page 1, which restarts webcontent.
        CurrentPage = 1;
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** The loaded content as a page, in the chosen text size, with or without images, by day or night. */
    public String getHtml() {
        int size = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
        // Defaults to the small style: large gives 22px, medium 18px, anything else 14px.
        String fontSize = size == android.R.style.TextAppearance_Large ? "22px" : size == android.R.style.TextAppearance_Medium ? "18px" : "14px";
        // ShowImg 0 hides images; the default of 1 shows them.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>body{font-size:" + fontSize + ";"
                + (NightMode ? "color:#C8C8C8;background:#1E1E1E;" : "color:#212121;background:#FAFAFA;") + "}"
                + (prefs.getInt("ShowImg", 1) == 0 ? "img{display:none;}" : "") + "</style></head><body>" + webcontent + "</body></html>";
    }

    /** Fills the options menu; the browser entry only for a page with a web address. */
    public void reloadMenu(boolean hasWebPage) {
        // Cleared first so that repeated calls never duplicate the entries.
        mMenu.clear();
        mMenu.add(R.string.menu_text_size).setOnMenuItemClickListener(new TextSizeMenuListener(this));
        // Each toggle's title reflects the state currently saved in prefs.
        mMenu.add(prefs.getInt("ShowImg", 1) == 0 ? R.string.txt_text : R.string.txt_image).setOnMenuItemClickListener(new ToggleImageListener(this));
        mMenu.add(prefs.getBoolean("NightMode", false) ? R.string.menu_night_mode : R.string.menu_day_mode).setOnMenuItemClickListener(new ToggleNightModeListener(this));
        mMenu.add(prefs.getInt("NoOptimize", 0) == 1 ? R.string.no_optimize_on : R.string.no_optimize_off).setOnMenuItemClickListener(new ToggleNoOptimizeListener(this));
        if (hasWebPage)
            mMenu.add(R.string.menu_open_browser).setOnMenuItemClickListener(new OpenInBrowserListener(this));
        mMenu.add(R.string.menu_close).setOnMenuItemClickListener(new CloseMenuListener(this));
    }
}
