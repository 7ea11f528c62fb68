package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The HTML app's page: web links load in place, the app's action group links open the group;
 * images load once the page is there, and the page's title is kept.
 */
final class HtmlWebViewClient extends WebViewClient {

    private final HtmlModeSetup setup;

    HtmlWebViewClient(HtmlModeSetup setup) {
        this.setup = setup;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlAction action = ActionDispatcher.parseUrl(setup.host.activity, url);
        // Returning false lets the web view load the link in place.
        if (action.openInWebView)
            return false;
        if (action.actionType == UrlActionType.ACTIONGROUP)
            ActionDispatcher.parseUrl(setup.host.activity, "actionitems:" + action.actionValue);
        // Every link not loaded in place is kept out of the page.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Network images are allowed to load once the page has finished.
        view.getSettings().setBlockNetworkImage(false);
        // A null title is kept as an empty string.
        setup.host.activity.pageTitle = view.getTitle() == null ? "" : view.getTitle();
        setup.host.activity.url = url;
    }
}
