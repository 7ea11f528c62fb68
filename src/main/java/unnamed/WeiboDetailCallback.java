/*
 * When called, passes the view's stored detail info to its activity's showResponse, so it shows
 * whatever result the view holds at that moment.
 */
package unnamed;

import cn.zhui.client2060256.view.WeiboDetailPageView;

/**
 * 加载微博detail
 */
public final class WeiboDetailCallback implements Callback {
	private WeiboDetailPageView view;

	public WeiboDetailCallback(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public void call() {
		WeiboDetailPageView.getActivity(view).showResponse(WeiboDetailPageView.getDetailInfo(view));
	}
}
