/*
 * Switches the detail page to tab 1 through setTab on each click; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 选择tab1事件处理
 * 
 * 
 */
public final class DetailTabOneClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public DetailTabOneClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.setTab(1);
	}
}
