/*
 * Background load of one page of content through Api.loadContentShow, using the view's action,
 * URL, page number, preferences and screen width, with the result handed to the UI thread. The
 * view's loading flag makes a run that starts while another load is active do nothing. On success
 * a loaded runnable is posted to the view's handler, on a failed status an action dialog is
 * offered, and on an exception an error runnable is posted.
 */
package unnamed;

import cn.zhui.client2060256.view.ContentShowView;

/**
 * 加载页面内容
 *
 */
public final class ContentUpdateRunnable implements Runnable {
	final ContentShowView contentView;

	public ContentUpdateRunnable(ContentShowView view) {
		contentView = view;
	}

	@Override
	public final void run() {
		try {
			if (!contentView.loading) {
				Logger.debug("ZhuiDebug", "screenwidth"+contentView.screenwidth+":");
				contentView.loading = true;
				// Page 1 starts a fresh HTML buffer; later pages keep the existing one.
				if (contentView.CurrentPage == 1)
					contentView.webcontent = new StringBuilder();
				int noOptimize = contentView.prefs.getInt("NoOptimize", 0);
				contentView.NightMode = contentView.prefs.getBoolean("NightMode",false);
				contentView.contentshowInfo = Api.loadContentShow(contentView.context,
						contentView.ai.actionCode, contentView.ai.actionId, contentView.url,contentView.ai.actionParam,
						contentView.CurrentPage, noOptimize,
						contentView.NavID, contentView.Refresh,
						contentView.screenwidth,contentView.ai,("1".equals(contentView.Refresh)));
				// Refresh is one-shot: it is reset after the request, so the next page load does
				// not ask for a refresh again.
				contentView.Refresh ="0";
				contentView.progressDialog.dismiss();
				Logger.debug("ZhuiDebug", "EndLoadingHtml");
				// On failure an action dialog is offered instead; it clears loading so that Retry can load.
				if (!contentView.contentshowInfo.status.success) {
					contentView.progressDialog.dismiss();
					ActionGroup2 actionGroup = contentView.contentshowInfo.status;
					contentView.GetActionDialog(contentView.context, actionGroup);
				} else {
					contentView.mHandler.post(new ContentLoadedRunnable(this));
					contentView.loading = false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			contentView.loading = false;
			contentView.progressDialog.dismiss();
			contentView.mHandler.post(new ContentErrorRunnable(this,ex));
		}
	}

}
