/*
 * Switches the detail page to tab 2 through setTab on each click; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 选择tab2事件处理
 * 
 * 
 */
public final class DetailTabTwoClickListener implements View.OnClickListener {

	private WeShopDetailPageView view;

	public DetailTabTwoClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.setTab(2);
	}
}
