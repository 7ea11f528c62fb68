/*
 * Switches the detail page's list to mode 2 on the page's handler. It marks the secondary tab
 * tab_on and the primary tab tab_off, installs the secondary adapter, dismisses the progress
 * dialog from SecondaryTabClickListener, and records mode 2 last.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeiboDetailPageView;

final class SecondaryTabRunnable implements Runnable{
	private SecondaryTabClickListener owner;
	SecondaryTabRunnable(SecondaryTabClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void run() {
		WeiboDetailPageView.getSecondaryTabView(owner.owner.view).setTextColor(owner.owner.view.getResources().getColor(R.color.tab_on));
		WeiboDetailPageView.getPrimaryTabView(owner.owner.view).setTextColor(owner.owner.view.getResources().getColor(R.color.tab_off));
		// The adapter is built once and cached on the view, so the load_more HeaderItem is
		// appended only on the first switch. A null or empty secondary page leaves the list's
		// current adapter in place.
		if (WeiboDetailPageView.getSecondaryAdapter(owner.owner.view) == null) {
			if ((owner.owner.data.secondaryPage != null) && (owner.owner.data.secondaryPage.items.size() > 0)) {
				WeiboDetailPageView.setSecondaryAdapter(owner.owner.view,new CommentAdapter(owner.owner.view, owner.owner.activity,
						owner.owner.data.secondaryPage.items));
				if (owner.owner.data.secondaryPage.nextPage != null) {
					WeiboDetailPageView.getSecondaryAdapter(owner.owner.view).items.add(new HeaderItem(
							WeiboDetailPageView.getHostActivity(owner.owner.view).getString(
									R.string.load_more)));
					WeiboDetailPageView.setNextPage(owner.owner.view, owner.owner.data.secondaryPage.nextPage);
				}
				WeiboDetailPageView.getListView(owner.owner.view).setAdapter(WeiboDetailPageView.getSecondaryAdapter(owner.owner.view));
			}
		} else {
			WeiboDetailPageView.getListView(owner.owner.view).setAdapter(WeiboDetailPageView.getSecondaryAdapter(owner.owner.view));
		}
		WeiboDetailPageView.getProgressDialog(owner.owner.view).dismiss();
		WeiboDetailPageView.setListMode(owner.owner.view,(byte) 2);
	}
}
