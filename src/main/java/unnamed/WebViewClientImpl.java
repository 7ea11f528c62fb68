/*
 * Web view client for the inner web view. It reports load errors and finished pages through the
 * view's handler, records visited URLs in the view's back history, cancels loads that hit SSL
 * errors, and decides which links stay in the web view. Link decisions use
 * ActionDispatcher.parseUrl, whose result says whether to load in place or to treat the link as an
 * action group.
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

import cn.zhui.client2060256.view.InnerWebView;

import java.util.List;

public final class WebViewClientImpl extends WebViewClient {
	
	final InnerWebView webView;
	public WebViewClientImpl(InnerWebView vw){
		this.webView = vw;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		webView.mHandler.post(new ErrorToastRunnable(this, description));
	}

	@TargetApi(8)
	@Override
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Cancelling stops the load of a page with a certificate error, and nothing lets the user
		// proceed.
		handler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view,
			String url, boolean isReload) {
		// A URL is recorded unless it both contains Jump.aspx? and starts with the app's base URL,
		// so only those internal jump pages stay out of history.
		if ((url.indexOf("Jump.aspx?") < 0) || (!url.startsWith(UrlBuilder.getBaseUrl(view.getContext(), ""))))
			webView.historyback.push(new HistoryEntry(url, false, true));
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = view.getTitle();
		if (webView.OrgTitle == null)
			webView.OrgTitle = "";
		webView.mHandler.post(new PageFinishedRunnable(this));
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,
			final String url) {
		boolean handled = true;
		UrlAction action = ActionDispatcher.parseUrl(webView.context, url);
		// Links to this redirect host are opened in one specific app if it is installed. Either
		// way false is returned, so the web view also loads the link itself.
		if(url.startsWith("http://redirect.simba.taobao.com")){
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			List<ResolveInfo> apps = webView.context.getPackageManager().queryIntentActivities(intent, 0);
			for(ResolveInfo ri : apps){
				if(ri.activityInfo.packageName.equals("com.taobao.taobao")){
					intent.setPackage(ri.activityInfo.packageName);
					this.webView.context.startActivity(intent);
					break;
				}
			}
			return false;
		}
		if (action.openInWebView) {
			super.shouldOverrideUrlLoading(view, url);
			handled = false;
		} else if(action.actionType == UrlActionType.ACTIONGROUP){
			// Group links are parsed again as an actionitems: URL with the group id; a non-numeric
			// actionValue throws NumberFormatException.
			final int groupId = Integer.parseInt(action.actionValue);
			ActionDispatcher.parseUrl(this.webView.context,"actionitems:"+groupId);
		}
		return handled;
	}
}
