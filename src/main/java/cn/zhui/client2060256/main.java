/*
 * A launcher screen that ties registration, a notice check, a location wait and the menu load
 * together through shared static state. onCreate starts a registration on a first start, a notice
 * thread and a location request. The location listener then starts load, which fetches the menu on
 * a worker thread and posts showMenu to the UI handler. load then waits on loadLatch (count two on
 * a first start, else one) before it posts the splash fade. The static accessors give helper
 * classes each of the activity's fields.
 */
package cn.zhui.client2060256;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.BackPressResetTask;
import unnamed.DownloadConfirmListener;
import unnamed.LoadingFadeOutRunnable;
import unnamed.FocusOnTouchListener;
import unnamed.HideOnTouchListener;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import unnamed.ItemClickListener;
import unnamed.ItemListAdapter;
import unnamed.LoadErrorDialogRunnable;
import unnamed.LoadIconTask;
import unnamed.LocationUpdateListener;
import unnamed.Logger;
import unnamed.MainWebViewClient;
import unnamed.MenuData;
import unnamed.PreferenceHelper;
import unnamed.AutoRegisterTask;
import unnamed.ResultHolder;
import unnamed.ToggleViewRunnable;
import unnamed.NoticeDialogRunnable;
import unnamed.UrlBuilder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * The launcher: it registers the device's account on the first start, loads the home menu from
 * the server once a location fix (or none) is known, and shows it as a grid of entries or as the
 * server's web page, behind a splash icon that fades out once both are done. A new announcement
 * of the server is shown over it.
 */
public class main extends Activity {

    public ImageLoader imageLoader;
    /** The device's account has been registered. */
    public static boolean registered;

    private static Handler handler;
    /**
     * Shared by the load thread, which waits on it, and by the steps that count it down. It is
     * replaced on each onCreate.
     */
    private static CountDownLatch loadLatch;
    /**
     * Set once a grid menu is shown, and reset to false in onCreate. refreshMain reloads only
     * while it is set.
     */
    private static boolean contentLoaded;

    private MenuData menuData;
    private boolean loadCalled;
    /**
     * Selects the splash's extra 2000 ms in load; it is set from outside through setLoaded.
     */
    private boolean loaded;
    private View loadingView;
    private GridView listView;
    private WebView webView;
    private LocationManager locationManager;
    private Location location;
    private PreferenceHelper settings;
    private LoadingFadeOutRunnable fadeOutTask;
    /**
     * The single Runnable that reload starts and that getLoadTask hands out.
     */
    private final Runnable loadTask = this::load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Created on the UI thread, so posts from worker threads through it reach the UI. Because
        // it is static, the handler of the latest onCreate serves every static helper.
        handler = new Handler();
        contentLoaded = false;
        imageLoader = new ImageLoader(this);
        settings = new PreferenceHelper(getSharedPreferences("login", 0));
        fadeOutTask = new LoadingFadeOutRunnable(this);
        loadingView = findViewById(R.id.main_loading);
        loadingView.setOnTouchListener(new HideOnTouchListener(this));
        listView = (GridView) findViewById(R.id.main_grid);
        listView.setOnItemClickListener(new ItemClickListener(this));
        webView = (WebView) findViewById(R.id.main_webview);
        webView.setWebViewClient(new MainWebViewClient(this));
        webView.setDownloadListener(new DownloadConfirmListener(this));
        webView.setOnTouchListener(new FocusOnTouchListener(this));
        CookieSyncManager.createInstance(this);
        findViewById(R.id.main_refresh).setOnClickListener(view -> reload());

        UrlBuilder.loginString = settings.getString("loginstr", "");
        // A registration runs only when no login string is saved and none has run yet in this
        // process.
        boolean register = UrlBuilder.loginString.equals("") && !registered;
        // The splash waits for the icon and, on the first start, for the registration.
        loadLatch = new CountDownLatch(register ? 2 : 1);
        if (register)
            new AutoRegisterTask(this).execute();
        new Thread(this::checkNotice).start();

        // The first fix, or the lack of one, starts the load.
        LocationUpdateListener listener = new LocationUpdateListener(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // Asks the network provider for updates at most every 60 000 ms, with no minimum
            // distance. A missing permission (SecurityException), an unknown provider
            // (IllegalArgumentException) and a disabled provider all take the no-fix path.
            locationManager.requestLocationUpdates("network", 60000L, 0F, listener);
            if (!locationManager.isProviderEnabled("network"))
                listener.onProviderDisabled("network");
        } catch (SecurityException | IllegalArgumentException e) {
            listener.onProviderDisabled("network");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with RELOAD true reloads; any other leaves the screen as it is.
        if (intent.getBooleanExtra("RELOAD", false))
            reload();
    }

    /** Back leaves the app only when pressed twice within two seconds. */
    @Override
    public void onBackPressed() {
        // The flag lives on the application. The first press sets it, shows the toast and posts a
        // reset task for 2000 ms later.
        if (MyApplication.isReady(MyApplication.instance)) {
            super.onBackPressed();
            return;
        }
        MyApplication.setReady(MyApplication.instance, true);
        Toast.makeText(this, R.string.exit_again, Toast.LENGTH_SHORT).show();
        handler.postDelayed(new BackPressResetTask(MyApplication.instance), 2000);
    }

    private void reload() {
        // The spinner is posted first, and the request runs on a new thread, off the UI thread.
        setLoading(this, true);
        new Thread(loadTask).start();
    }

    private void load() {
        try {
            String url = UrlBuilder.getBaseUrl(this, "") + "/content/MainMenu." + UrlBuilder.extension + "?" + UrlBuilder.getCommonParams(this);
            MenuData data = new MenuData(HttpClient.request(this, url, 0, true, false));
            // A failed status becomes an exception with the server's message, so it takes the same
            // path as a network error.
            if (!data.status.success)
                throw new Exception(data.status.message);
            // Views are touched only on the UI thread. The await then blocks this worker, not the
            // UI, until the latch reaches zero.
            handler.post(() -> showMenu(data));
            loadLatch.await();
            // A splash icon that was shown stays a moment longer.
            handler.postDelayed(fadeOutTask, loaded ? 2000 : 0);
        } catch (Exception e) {
            // Any failure, an interrupted wait among them, hides the spinner and posts an error
            // dialog. The splash fade is not posted on this path.
            setLoading(this, false);
            handler.post(new LoadErrorDialogRunnable(this, e));
        }
    }

    private void showMenu(MenuData data) {
        menuData = data;
        // Settings that other screens read are stored on the application before either view is
        // chosen.
        MyApplication.styleId = data.styleId;
        MyApplication.termsSourceId = data.termsSourceId;
        MyApplication.policySourceId = data.policySourceId;
        // An empty homeUrl means a native grid; any other value shows that page in the web view.
        if (data.homeUrl.equals("")) {
            // A copy, so adding the blank ActionItem leaves data.actionItems as the server sent
            // it.
            ArrayList items = new ArrayList(data.actionItems);
            // The grid turns its last cell into the options entry, except in style 26.
            if (data.styleId != 26)
                items.add(new ActionItem());
            listView.setAdapter(new ItemListAdapter(this, this, items));
            listView.setVisibility(View.VISIBLE);
            findViewById(R.id.main_content).setVisibility(View.VISIBLE);
            findViewById(R.id.main_hint).setVisibility(View.GONE);
            // Only the grid path marks the content as loaded here. The spinner is hidden at once
            // because no page load follows.
            setContentLoaded(true);
            setLoading(this, false);
        } else {
            // MainWebViewClient shows the page once it has loaded.
            webView.loadUrl(data.homeUrl);
        }
        // Without an icon URL the latch is counted down here. Otherwise the icon task gets the
        // view, the group's items and a URL built with sizes 0 and 0.
        if (data.iconUrl.equals(""))
            loadLatch.countDown();
        else
            new LoadIconTask(this, this, (ImageView) findViewById(R.id.main_icon), data.group.items).execute(new String[] { ImageUrlBuilder.build(this, data.iconUrl, 0, 0) });
    }

    /** Asks the server for an announcement newer than the last one read. */
    private void checkNotice() {
        try {
            String url = UrlBuilder.getBaseUrl(this, "") + "/utility/Notice." + UrlBuilder.extension + "?LastID=" + URLEncoder.encode(settings.getString("NotifyLastID", ""))
                    + "&LastCheckDate=" + URLEncoder.encode(settings.getString("NotifyLastCheckDate", "")) + UrlBuilder.getCommonParams(this);
            JSONObject notice = new JSONObject(HttpClient.request(this, url, 0, false, false));
            // A dialog is shown only for a success with a non-empty message. The notice's id and
            // check date go with it to the dialog.
            if (new ResultHolder(notice).status.success && !notice.optString("Message").equals(""))
                handler.post(new NoticeDialogRunnable(this, notice.optString("Url"), notice.optString("Message"), notice.optString("Id"), notice.optString("CheckDate")));
        } catch (Exception e) {
            // Failures are only logged, so a notice problem does not stop the launch.
            Logger.debug("ZhuiDebug", "notice: " + e);
        }
    }

    public static MenuData getMenuData(main activity) {
        return activity.menuData;
    }

    public static View getLoadingView(main activity) {
        return activity.loadingView;
    }

    public static void setLoading(main activity, boolean loading) {
        // Only a show sets loadCalled. The toggle is posted, so this may be called from any thread
        // once onCreate has set the handler.
        if (loading)
            activity.loadCalled = true;
        handler.post(new ToggleViewRunnable(activity, loading ? "show" : "hide"));
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Runnable getLoadTask(main activity) {
        return activity.loadTask;
    }

    public static Runnable getFadeOutTask(main activity) {
        return activity.fadeOutTask;
    }

    public static boolean isLoadCalled(main activity) {
        return activity.loadCalled;
    }

    public static CountDownLatch getLoadLatch() {
        return loadLatch;
    }

    public static Location getLastKnownLocation(main activity) {
        return activity.location;
    }

    public static LocationManager getLocationManager(main activity) {
        return activity.locationManager;
    }

    public static void setLocation(main activity, Location location) {
        activity.location = location;
    }

    public static AdapterView getListView(main activity) {
        return activity.listView;
    }

    public static void setLoaded(main activity, boolean loaded) {
        activity.loaded = loaded;
    }

    public static void setContentLoaded(boolean loaded) {
        contentLoaded = loaded;
    }

    public static boolean isPriceVisible(main activity) {
        // Needs a loaded menu: menuData is null until showMenu has run.
        return activity.menuData.priceVisible;
    }

    public static PreferenceHelper getSettings(main activity) {
        return activity.settings;
    }

    /** After a new login: a menu that is already shown is loaded again under it. */
    public static void refreshMain(Context context) {
        // Because of the cast, the context must be this activity whenever a grid has been shown.
        if (contentLoaded)
            ((main) context).reload();
    }
}
