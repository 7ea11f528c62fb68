/*
 * Drives the module page's WebView. It refuses pages with certificate errors. When a page
 * finishes, it turns network images back on, shows the view, clears the page's loading flag and
 * syncs cookies. Link clicks are sorted: mailto, geo and tel links go to other apps, links parsed
 * as openInWebView load in place, and all other links are kept from the WebView.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2060256.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
    private ModulePageView modulePageView;

    public ModulePageWebViewClient(ModulePageView pageView) {
        modulePageView = pageView;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug("AppDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load, so a page with any certificate error does not
        // load.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Logger.debug("AppDebug", "onPageFinished");
        super.onPageFinished(view, url);
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(modulePageView, false);
        // The sync writes the session's cookies to persistent storage through CookieSyncManager.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A result of true keeps the WebView from loading the url; only the openInWebView case
        // sets it to false.
        boolean handled = true;

        if(!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("tel:")) {
            UrlAction urlAction = ActionDispatcher.parseUrl(ModulePageView.getActivity(modulePageView), url);
            // A url that parseUrl marks openInWebView is loaded by the WebView itself.
            if(urlAction.openInWebView) {
                super.shouldOverrideUrlLoading(view, url);
                handled = false;
            } else {
                if(urlAction.actionType == UrlActionType.ACTIONGROUP) {
                    // For an action group the value must be a decimal id: "12" is parsed again as
                    // "actionitems:12", while a non-numeric value throws NumberFormatException.
                    int id = Integer.parseInt(urlAction.actionValue);
                    ActionDispatcher.parseUrl(ModulePageView.getActivity(modulePageView), "actionitems:" + id);
                }
            }
        } else {
            // Mail, map and phone links are handed to other apps
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            ModulePageView.getActivity(modulePageView).startActivity(intent);
        }

        return handled;
    }
}
