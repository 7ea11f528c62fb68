/*
 * Sets the finish view's activity result to 1 when the back key is pressed; any other key code is
 * ignored.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client2060256.view.WeShopFinishView;

public final class FinishBackListener implements KeyDownListener {
	private WeShopFinishView view;

	public FinishBackListener(WeShopFinishView finishView) {
		this.view = finishView;
	}

	@Override
	public final void onKeyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			WeShopFinishView.getActivity(this.view).setResult(1);
	}
}
