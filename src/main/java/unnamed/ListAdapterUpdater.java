/*
 * Runnable that merges the list view's latest page result into its item list and gives that list
 * to the adapter, creating and attaching the adapter on first use. Pages after the first are
 * appended, while page 1 replaces the list.
 */
package unnamed;

import cn.zhui.client2060256.view.MListView;

public final class ListAdapterUpdater implements Runnable {
	private MListView listView;

	public ListAdapterUpdater(MListView lv) {
		listView = lv;
	}

	@Override
	public final void run() {
		if (MListView.getCurrentPage(listView)> 1) {
			MListView.getItems(listView).addAll(MListView.getPageResult(listView).items);
		} else {
			MListView.setItems(listView, MListView.getPageResult(listView).items);
		}
		if (MListView.getItemAdapter(listView) == null) {
			MListView.setItemAdapter(
					listView,
					new ListItemAdapter(listView, MListView.getOwnerActivity(listView),
							MListView.getAdapterOptions(listView), MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getItemAdapter(listView));
		} else {
			// Reassigning before notifying makes the adapter follow a list that was replaced on
			// page 1.
			MListView.getItemAdapter(listView).items = MListView.getItems(listView);
			MListView.getItemAdapter(listView).notifyDataSetChanged();
		}
	}
}
