/*
 * Row click handler that dispatches the bound shop item's action from the list view's owner
 * activity, with null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.MListView;

final class ListItemClickListener implements View.OnClickListener {

	private ShopItem item;
	private ListItemAdapter adapter;
	ListItemClickListener(ListItemAdapter adapter,ShopItem item){
		this.adapter = adapter;
		this.item=item;
	}
	@Override
	public final void onClick(View view) {
		ActionDispatcher.dispatch(MListView.getOwnerActivity(adapter.listView), item.action,null);
	}
}
