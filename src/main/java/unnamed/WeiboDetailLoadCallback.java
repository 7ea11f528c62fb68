package unnamed;

import cn.zhui.client2060256.view.WeiboDetailPageView;

public final class WeiboDetailLoadCallback implements LoadCallback {

	private WeiboDetailPageView detailView;

	public WeiboDetailLoadCallback(WeiboDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onLoad() {
		// Binds the view's own helper back into it after loading finishes.
		WeiboDetailPageView.bindHelper(detailView, WeiboDetailPageView.getHelper(detailView));
	}
}
