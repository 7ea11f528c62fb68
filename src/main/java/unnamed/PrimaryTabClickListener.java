package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeiboDetailPageView;

/**
 * Mirror of the secondary tab listener, returning the list to the primary comments in mode 1.
 */
final class PrimaryTabClickListener implements View.OnClickListener {
	final DetailPageBinder owner;
	PrimaryTabClickListener(DetailPageBinder owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(View localView) {
		// Clicking in mode 1 does nothing, which avoids a needless dialog and reload.
		if (WeiboDetailPageView.getListMode(owner.view) != 1) {
			WeiboDetailPageView.getProgressDialog(owner.view).show();
			// The switch is posted 500 ms later so that the progress dialog shows first;
			// PrimaryTabRunnable dismisses it.
			WeiboDetailPageView.getHandler(owner.view).postDelayed(new PrimaryTabRunnable(this), 500L);
		}
	}
}
