/*
 * Web client for the main activity's WebView. When a page finishes, it re-enables images, swaps
 * which views are visible, marks content as loaded and syncs cookies. ActionDispatcher parses each
 * link: action and action-group links are handled natively against the menu data, links marked to
 * open in the WebView load normally, and any other link is consumed without loading. SSL errors
 * cancel the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2060256.main;

public final class MainWebViewClient extends WebViewClient
{

    public MainWebViewClient(main main1)
    {
        activity = main1;
    }

    public final void onPageFinished(WebView webview, String s)
    {
        Logger.debug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(webview, s);
        // Unblocking here lets network images load once the page itself has finished.
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.setVisibility(0);
        activity.findViewById(2131362066).setVisibility(8);
        activity.findViewById(2131362073).setVisibility(8);
        activity.findViewById(2131362070).setVisibility(0);
        activity.findViewById(2131362072).setVisibility(0);
        main.setContentLoaded(true);
        main.setLoading(activity, false);
        CookieSyncManager.getInstance().sync();
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        Logger.debug("ZhuiDebug", (new StringBuilder("onPageStarted:")).append(s).toString());
    }

    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        sslerrorhandler.cancel();
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        Logger.debug("ZhuiDebug", (new StringBuilder("shouldOverrideUrlLoading:")).append(s).toString());
        UrlAction urlaction = ActionDispatcher.parseUrl(activity, s);
        if(urlaction.actionType == UrlActionType.ACTION)
        {
            // The action value is an index into the action items, so an index past the end is
            // ignored, while a non-numeric value makes parseInt throw.
            if(main.getMenuData(activity).actionItems.size() > Integer.parseInt(urlaction.actionValue))
            {
                ActionItem actionitem = (ActionItem)main.getMenuData(activity).actionItems.get(Integer.parseInt(urlaction.actionValue));
                ActionDispatcher.dispatch(activity, actionitem, null);
            }
        } else
        if(urlaction.actionType == UrlActionType.ACTIONGROUP)
        {
            boolean matched = false;
            int i = Integer.parseInt(urlaction.actionValue);
            // Every group whose id matches is dispatched, with the same several-item, single-item
            // and empty-group rules as ItemClickListener.
            for(int j = 0; j < main.getMenuData(activity).actionGroups.size(); j++)
                if(((ActionGroup)main.getMenuData(activity).actionGroups.get(j)).id == i)
                {
                    matched = true;
                    if(((ActionGroup)main.getMenuData(activity).actionGroups.get(j)).items.size() > 1)
                    {
                        InnerItem innerItem = new InnerItem(true, (ActionGroup)main.getMenuData(activity).actionGroups.get(j), null);
                        ActionDispatcher.dispatch(activity, (ActionItem)((ActionGroup)main.getMenuData(activity).actionGroups.get(j)).items.get(0), innerItem);
                    } else
                    if(((ActionGroup)main.getMenuData(activity).actionGroups.get(j)).items.size() == 1)
                        ActionDispatcher.dispatch(activity, (ActionItem)((ActionGroup)main.getMenuData(activity).actionGroups.get(j)).items.get(0), null);
                }

            // When no group id matches, the id is passed to parseUrl again as an actionitems: URL.
            if(!matched)
                ActionDispatcher.parseUrl(activity, (new StringBuilder("actionitems:")).append(i).toString());
        } else
        if(urlaction.openInWebView)
        {
            // Returning false lets the WebView load the URL itself, and every other path returns
            // true, so the WebView does not navigate.
            super.shouldOverrideUrlLoading(webview, s);
            return false;
        }
        return true;
    }

    private main activity;
}
