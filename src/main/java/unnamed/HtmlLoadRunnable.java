/*
 * Loads the detail content for a WeiboDetailPageView with the view's stored request and stores the
 * result back on the view. A successful status is shown right away, while a failed status or an
 * exception is posted to the view's handler as a runnable.
 */
package unnamed;

import cn.zhui.client2060256.view.WeiboDetailPageView;

/**
 * 加载html的runnable
 */
public final class HtmlLoadRunnable implements Runnable {

	/**
	 * Package-visible so HtmlResultRunnable can reach the view through this runnable.
	 */
	final WeiboDetailPageView detailView;

	public HtmlLoadRunnable(WeiboDetailPageView view) {
		detailView = view;
	}

	@Override
	public void run() {
		// The flag is checked and then set, so a run that starts while a load is in progress does
		// nothing.
		if (!WeiboDetailPageView.isLoading(detailView)) {
			WeiboDetailPageView.setLoading(detailView, true);
			Logger.debug("AppDebug", "StartLoadingHtml");
			try {
				WeiboDetailPageView.setDetailInfo(detailView, Api.loadContentShow(WeiboDetailPageView.getActivity(detailView), WeiboDetailPageView.getDetailRequest(detailView).actionCode,
					WeiboDetailPageView.getDetailRequest(detailView).actionId, "", WeiboDetailPageView.getDetailRequest(detailView).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getDetailRequest(detailView), true));
				Logger.debug("AppDebug", "EndLoadingHtml");

				// On success the flag is cleared and the dialog dismissed here. On failure the
				// result goes to the handler thread, whose dialog clears the flag and dismisses
				// the progress dialog.
				if (WeiboDetailPageView.getDetailInfo(detailView).status.success) {
					WeiboDetailPageView.showDetail(detailView, WeiboDetailPageView.getActivity(detailView), WeiboDetailPageView.getDetailInfo(detailView).detail.content);
					WeiboDetailPageView.setLoading(detailView, false);
					WeiboDetailPageView.getProgressDialog(detailView).dismiss();
				} else {
					ActionGroup2 result = WeiboDetailPageView.getDetailInfo(detailView).status;
					WeiboDetailPageView.getHandler(detailView).post(new HtmlResultRunnable(this, result));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An exception from the load or from reading its result clears the flag, so a
				// later run can load again.
				WeiboDetailPageView.setLoading(detailView, false);
				WeiboDetailPageView.getProgressDialog(detailView).dismiss();
				WeiboDetailPageView.getHandler(detailView).post(new ErrorAlertTask(this, e));
			}
		}
	}
}
