/*
 * Starts a switch to list mode 2. Unless the list is already in that mode, it shows the progress
 * dialog and posts a SecondaryTabRunnable to the page's handler with a 500 ms delay.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeiboDetailPageView;

final class SecondaryTabClickListener implements View.OnClickListener {
	final DetailPageBinder owner;
	SecondaryTabClickListener(DetailPageBinder owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View localView) {
		if (WeiboDetailPageView.getListMode(owner.view) != 2) {
			WeiboDetailPageView.getProgressDialog(owner.view).show();
			WeiboDetailPageView.getHandler(owner.view).postDelayed(new SecondaryTabRunnable(this), 500L);
		}
	}
}
