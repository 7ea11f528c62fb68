package unnamed;

import cn.zhui.client2060256.view.WeiboDetailPageView;

/**
 * 加载微博detail
 */
public final class WeiboDetailCallback implements Callback {
	private WeiboDetailPageView toCallback;

	public WeiboDetailCallback(WeiboDetailPageView callback) {
		toCallback = callback;
	}

	@Override
	public void call() {
		(WeiboDetailPageView.getActivity(toCallback)).showResponse(WeiboDetailPageView.getDetailInfo(toCallback));
	}
}
