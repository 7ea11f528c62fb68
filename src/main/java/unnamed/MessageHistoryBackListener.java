/*
 * On the back key, sets the message history view's activity result to 60235; other keys do nothing
 * and the activity is not finished here.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client2060256.view.WeShopMessageHistroyListView;

public final class MessageHistoryBackListener implements KeyDownListener {
	private WeShopMessageHistroyListView view;

	public MessageHistoryBackListener(WeShopMessageHistroyListView historyView) {
		this.view = historyView;
	}

	@Override
	public final void onKeyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
	}
}
