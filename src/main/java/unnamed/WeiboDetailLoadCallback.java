package unnamed;

import cn.zhui.client2060256.view.WeiboDetailPageView;

public final class WeiboDetailLoadCallback implements LoadCallback {

	private WeiboDetailPageView detailView;

	public WeiboDetailLoadCallback(WeiboDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onLoad() {
		// Loads the post again for the view's own activity.
		WeiboDetailPageView.reload(detailView, WeiboDetailPageView.getActivity(detailView));
	}
}
