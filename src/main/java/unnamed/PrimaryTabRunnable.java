/*
 * Switches the detail page's list to mode 1 when run on the page's handler. It recolors the tabs,
 * builds the primary adapter on first use or reuses the cached one, dismisses the progress dialog
 * shown by the click listener, and records the new mode.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeiboDetailPageView;

/**
 * Performs the switch back to mode 1, mirroring the secondary tab runnable with the roles of the two
 * adapters swapped.
 */
final class PrimaryTabRunnable implements Runnable {
	private PrimaryTabClickListener owner;
	PrimaryTabRunnable(PrimaryTabClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void run() {
		WeiboDetailPageView.getPrimaryTabView(owner.owner.view).setTextColor(owner.owner.view.getResources().getColor(R.color.tab_on));
		WeiboDetailPageView.getSecondaryTabView(owner.owner.view).setTextColor(owner.owner.view.getResources().getColor(R.color.tab_off));
		// The adapter is built only while it is null, so the load-more row is not appended again
		// on later switches. A null or empty primary page sets nothing, and the list keeps its
		// current adapter.
		if (WeiboDetailPageView.getPrimaryAdapter(owner.owner.view) == null) {
			if ((owner.owner.data.primaryPage != null) && (owner.owner.data.primaryPage.items.size() > 0)) {
				WeiboDetailPageView.setPrimaryAdapter(owner.owner.view,new CommentAdapter(owner.owner.view, owner.owner.activity,
						owner.owner.data.primaryPage.items));
				if (owner.owner.data.primaryPage.nextPage != null) {
					WeiboDetailPageView.getPrimaryAdapter(owner.owner.view).items.add(new HeaderItem(
							WeiboDetailPageView.getHostActivity(owner.owner.view).getString(
									R.string.load_more)));
					WeiboDetailPageView.setNextPage(owner.owner.view,owner.owner.data.primaryPage.nextPage);
				}
				WeiboDetailPageView.getListView(owner.owner.view).setAdapter(WeiboDetailPageView.getPrimaryAdapter(owner.owner.view));
			}
		} else {
			WeiboDetailPageView.getListView(owner.owner.view).setAdapter(WeiboDetailPageView.getPrimaryAdapter(owner.owner.view));
		}
		WeiboDetailPageView.getProgressDialog(owner.owner.view).dismiss();
		// The mode is set last, so PrimaryTabClickListener's mode check still sees the old mode
		// until this runs.
		WeiboDetailPageView.setListMode(owner.owner.view,(byte) 1);
	}
}
