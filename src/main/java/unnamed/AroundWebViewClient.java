/*
 * Handles page events for the shop detail web view. Load errors become a toast posted through the
 * detail view's UI handler, SSL errors cancel the load, and a finished page lifts the
 * network-image block and syncs cookies. Link clicks first go through ActionDispatcher.parseUrl,
 * whose result decides whether the web view loads the URL or the app takes it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2060256.view.WeShopAroundDetailView;

import java.util.List;

/**
 * web浏览器监听
 * WebViewClient就是帮助WebView处理各种通知、请求事件
 */
public final class AroundWebViewClient extends WebViewClient {
    /**
     * The detail view.商店详情页面
     */
    final WeShopAroundDetailView detailView;

    /**
     * Instantiates a new around web view client.
     *
     * @param detailView the detail View.商店详情页面
     */
    public AroundWebViewClient(WeShopAroundDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        WeShopAroundDetailView.getUiHandler(this.detailView).post(new WebErrorToast(this, description));
    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load stops for every SSL error, whatever its kind.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Network images are allowed again once the page is done, and cookies are flushed to
        // storage.
        webView.getSettings().setBlockNetworkImage(false);
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // True tells the web view the app took the URL; it turns false only when the dispatcher
        // asks for the web view to open it.
        boolean local = true;
        // The URL is parsed before any branch, so the dispatcher sees every link, including the
        // redirect ones handled below.
        UrlAction urlAction = ActionDispatcher.parseUrl(WeShopAroundDetailView.getActivity(this.detailView), url);
        // Links with this prefix go to one specific installed app: its package is pinned on a VIEW
        // intent that is then started; when no resolving activity has that package, false lets the
        // web view load the link itself.
        if (url.startsWith("http://redirect.simba.taobao.com")) {
            // 优先交给淘宝客户端打开
            Uri uri = Uri.parse(url);
            Intent simbaIntent = new Intent("android.intent.action.VIEW", uri);
            List<ResolveInfo> activityInfos = WeShopAroundDetailView.getActivity(this.detailView).getPackageManager().queryIntentActivities(simbaIntent, 0);
            for (ResolveInfo activityInfo : activityInfos) {
                if (activityInfo.activityInfo.packageName.equals("com.taobao.taobao")) {
                    simbaIntent.setPackage(activityInfo.activityInfo.packageName);
                    WeShopAroundDetailView.getActivity(this.detailView).startActivity(simbaIntent);
                    return true;
                }
            }
            return false;
        }
        if (urlAction.openInWebView) {
            super.shouldOverrideUrlLoading(webView, url);
            local = false;
        } else if (urlAction.actionType == UrlActionType.ACTIONGROUP) {
            // The action-group value must be numeric, else parseInt throws; it is dispatched again
            // as an actionitems: URL, and the method still returns true.
            int actionGroupId = Integer.parseInt(urlAction.actionValue);
            ActionDispatcher.parseUrl(WeShopAroundDetailView.getActivity(this.detailView), "actionitems:" + actionGroupId);
        }
        return local;
    }


}
