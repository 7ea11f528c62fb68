package unnamed;

import cn.zhui.client2060256.view.WeShopMessageHistroyListView;

/**
 * On the back key, sets the activity result to 60235.
 */
public final class MessageHistoryBackListener implements KeyDownListener {
	private WeShopMessageHistroyListView view;

	public MessageHistoryBackListener(WeShopMessageHistroyListView historyView) {
		this.view = historyView;
	}

	@Override
	public final void onKeyDown(int keyCode) {
		// Key code 4 is the back key.
		if (keyCode == 4)
			WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
	}
}
