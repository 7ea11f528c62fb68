/*
 * WebViewClient for the content page that sends link taps through ActionDispatcher.parseUrl, keeps
 * the page's own back and forward stacks, and posts load errors to the page's handler.
 * shouldOverrideUrlLoading sets IsOrgURL, and doUpdateVisitedHistory later reads that flag to
 * decide whether a visited URL goes onto historyback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient
{
  private ItemInfo info;
  final ContentShowView view;

  public ContentWebViewClient(ContentShowView paramContentShowView, ItemInfo paramItemInfo)
  {
    this.view = paramContentShowView;
    this.info = paramItemInfo;
  }

  @Override
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Any SSL error cancels the load instead of proceeding.
    paramSslErrorHandler.cancel();
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // The error description is passed to a ReceivedErrorTask posted on the page's handler, not
    // handled inside this callback.
    this.view.mHandler.post(new ReceivedErrorTask(this, paramString1));
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    Logger.debug("ZhuiDebug", "onPageStarted:" + paramString);
  }

  @Override
  public final void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean)
  {
    // Only non-reload visits clear historyforward. A URL is pushed onto historyback only while
    // IsOrgURL is set, and not when it both contains "Jump.aspx?" and starts with the base URL.
    if (!paramBoolean)
    {
      this.view.historyforward.clear();
      if ((this.view.IsOrgURL) && ((paramString.indexOf("Jump.aspx?") < 0) || (!paramString.startsWith(UrlBuilder.getBaseUrl(paramWebView.getContext(), "")))))
        this.view.historyback.push(new HistoryEntry(paramString, false, true));
    }
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    Logger.debug("ZhuiDebug", "onPageFinished");
    paramWebView.getSettings().setBlockNetworkImage(false);
    paramWebView.getSettings().setLoadsImagesAutomatically(true);
    // The forward arrow is on when historyforward holds more than one entry or the WebView itself
    // can go forward.
    if ((this.view.historyforward.size() <= 1) && (!this.view.webView.canGoForward()))
      this.view.forward.setImageResource(R.drawable.forward_off);
    else
      this.view.forward.setImageResource(R.drawable.forward_on);
    super.onPageFinished(paramWebView, paramString);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    UrlAction localUrlAction = ActionDispatcher.parseUrl(this.view.context, paramString);
    this.view.IsOrgURL = localUrlAction.openInWebView;
    // A reload result may replace url and NavID, and an empty value keeps the current one. The
    // content is then reloaded on a new thread and LoadStartTask is posted.
    if (localUrlAction.reload)
    {
      if (!localUrlAction.url.equals(""))
        this.view.url = localUrlAction.url;
      if (!localUrlAction.navId.equals(""))
        this.view.NavID = localUrlAction.navId;
      new Thread(this.view.loadContent).start();
      this.view.mHandler.post(new LoadStartTask(this));
    }
    else if (localUrlAction.actionType == UrlActionType.ACTION)
    {
      // An action URL carries an index into info.actions, and an index past the end is ignored.
      if (this.info.actions.size() > Integer.parseInt(localUrlAction.actionValue))
        ActionDispatcher.dispatch(this.view.context, (ActionItem)this.info.actions.get(Integer.parseInt(localUrlAction.actionValue)), null);
    }
    else
    {
      if (localUrlAction.openInWebView)
      {
        super.shouldOverrideUrlLoading(paramWebView, paramString);
        // Returning false lets the WebView load this URL itself.
        return false;
      }
      if (localUrlAction.actionType == UrlActionType.ACTIONGROUP)
      {
        // For an action group, the index is passed back to parseUrl as an "actionitems:" URL, and
        // the WebView does not load the link.
        int index = Integer.parseInt(localUrlAction.actionValue);
        ActionDispatcher.parseUrl(this.view.context, "actionitems:" + index);
        return true;
      }
    }
    // Every path except the openInWebView branch returns true, so the WebView does not load the
    // URL.
    return true;
  }
}
