/*
 * On every touch of the detail page the activity's menu is dismissed; the popup stops taking
 * touches while the spinner is visible with a choice other than position 0, and takes them
 * otherwise.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class DetailTouchCallback implements TouchCallback
{
	private WeShopDetailPageView view;

	public DetailTouchCallback(WeShopDetailPageView pageView)
	{
		this.view = pageView;
	}

	@Override
	public final void onTouch(MotionEvent motion)
	{
		WeShopDetailPageView.getActivity(this.view).dismissMenu();
		if(WeShopDetailPageView.isSpinnerVisible(this.view) && WeShopDetailPageView.getSpinner(this.view).getSelectedItemPosition() != 0) {
			WeShopDetailPageView.getActivity(this.view).popup.setTouchable(false);
		} else {
			WeShopDetailPageView.getActivity(this.view).popup.setTouchable(true);
		}

	}
}
