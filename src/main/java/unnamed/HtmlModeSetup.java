/*
 * Sets up the HTML-mode screen when run. It clears the page title, takes the start URL from the
 * activity's config, hands the toolbar views to the activity, and wires or hides the toolbar
 * controls. It then configures the WebView and loads the URL. The order matters because the
 * toolbar getters read views stored by the setters just before them. The WebView also gets its
 * clients, listeners and script interface before loadUrl, so the first page already uses them.
 * Each listener receives this object and reaches the activity through host.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client2060256.HtmlModeActivity;
import cn.zhui.client2060256.JavascriptInterface;
import cn.zhui.client2060256.R;

final class HtmlModeSetup implements Runnable {
	final HtmlModeHost host;

	HtmlModeSetup(HtmlModeHost htmlmodehost) { host = htmlmodehost; }

	public final void run() {
		
	host.activity.pageTitle = "";


	host.activity.url = host.activity.config.url;



	// Each setter stores a view from the layout on the activity, and the getters below read it
	// back.
	HtmlModeActivity.setWebviewToolbar(host.activity, (LinearLayout)host.activity.findViewById(R.id.html_toolbar));
	HtmlModeActivity.setBack(host.activity, (ImageView)host.activity.findViewById(R.id.html_back));
	HtmlModeActivity.setForward(host.activity, (ImageView)host.activity.findViewById(R.id.html_forward));
	HtmlModeActivity.setRefresh(host.activity, (ImageView)host.activity.findViewById(R.id.html_refresh));
	HtmlModeActivity.setExpand(host.activity, (ImageView)host.activity.findViewById(R.id.html_expand));
	HtmlModeActivity.setExit(host.activity, (ImageView)host.activity.findViewById(R.id.html_exit));
	HtmlModeActivity.setForward2(host.activity, (ImageView)host.activity.findViewById(R.id.html_handle));


	// The collapsed bar starts hidden whichever toolbar mode is chosen.
	HtmlModeActivity.getCollapsedBar(host.activity).setVisibility(View.GONE);


	// The toolbar controls are only wired up when the page config enables them
	if(host.activity.config.showToolbar)
	{
		HtmlModeActivity.getExitButton(host.activity).setOnClickListener(new HtmlExitHandler(this));
		HtmlModeActivity.getBackButton(host.activity).setOnClickListener(new HtmlBackClickListener(this));
		HtmlModeActivity.getForwardButton(host.activity).setOnClickListener(new HtmlForwardClickListener(this));
		HtmlModeActivity.getRefreshButton(host.activity).setOnClickListener(new HtmlRefreshClickListener(this));
		HtmlModeActivity.getRefreshButton(host.activity).setOnTouchListener(new HtmlDragTouchListener(this));
		HtmlModeActivity.getToolbarHandle(host.activity).setOnTouchListener(new ToolbarDragTouchListener(this));
	}
	else
	{
		// Without the toolbar, only the refresh button, drag handle and expand button are hidden;
		// back, forward and exit are left untouched here and get no listeners.
		HtmlModeActivity.getRefreshButton(host.activity).setVisibility(View.GONE);
		HtmlModeActivity.getToolbarHandle(host.activity).setVisibility(View.GONE);
		HtmlModeActivity.getExpandButton(host.activity).setVisibility(View.GONE);
	}


	host.activity.webview = ((WebView)host.activity.findViewById(R.id.html_webview));


	// JavaScript is enabled, while the WebView is told not to save form data or passwords.
	host.activity.webview.getSettings().setJavaScriptEnabled(true);
	host.activity.webview.getSettings().setSaveFormData(false);
	host.activity.webview.getSettings().setSavePassword(false);
	host.activity.webview.getSettings().setSupportZoom(false);


	host.activity.webview.setScrollBarStyle(0);
	host.activity.webview.requestFocus(View.FOCUS_DOWN);
	host.activity.webview.getSettings().setDatabaseEnabled(true);
	host.activity.webview.getSettings().setDomStorageEnabled(true);
	host.activity.webview.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
	host.activity.webview.setOnTouchListener(new FocusTouchListener(this));
	host.activity.webview.setDownloadListener(new HtmlDownloadListener(this));
	host.activity.webview.getSettings().setSupportMultipleWindows(false);
	host.activity.webview.getSettings().setUseWideViewPort(true);
	host.activity.webview.getSettings().setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NORMAL);
	host.activity.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	// Registered before loadUrl, so scripts on the first page can already call it under the name
	// "zhuievent".
	host.activity.webview.addJavascriptInterface(new JavascriptInterface(host.activity), "zhuievent");
	host.activity.webview.setWebViewClient(new HtmlWebViewClient(this));
	// Network images are not fetched while this flag is set; the page itself still loads.
	host.activity.webview.getSettings().setBlockNetworkImage(true);
	host.activity.webview.loadUrl(host.activity.url);
	Logger.debug("ZhuiDebug", host.activity.url);
	}
}
