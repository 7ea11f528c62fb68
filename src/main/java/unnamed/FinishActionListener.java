/*
 * When its action fires, sets the result code of the finish view's activity to 1; the activity is
 * not finished here.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopFinishView;

public final class FinishActionListener implements ActionListener {
	private WeShopFinishView view;

	public FinishActionListener(WeShopFinishView finishView) {
		this.view = finishView;

	}

	@Override
	public final void onAction() {
		WeShopFinishView.getActivity(this.view).setResult(1);
	}
}
