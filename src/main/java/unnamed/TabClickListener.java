/*
 * Switches the detail page to tab 0 on every click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class TabClickListener implements View.OnClickListener{
	private WeShopDetailPageView pageView;
	
	public TabClickListener(WeShopDetailPageView pageView){
		this.pageView=pageView;
	}

	@Override
	public final void onClick(View v) {
		pageView.setTab(0);
	}

}
