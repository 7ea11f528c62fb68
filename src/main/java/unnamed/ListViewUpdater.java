/*
 * Runnable that calls MListView.refreshList for its list view on each run, the same as
 * ListViewRefresher.
 */
package unnamed;

import cn.zhui.client2060256.view.MListView;

public final class ListViewUpdater implements Runnable {
	/** 列表控件 */
	private MListView listView;
	
	/**
	 * 构造函数
	 * @param owner 所属的列表控件
	 */
	public ListViewUpdater(MListView owner) {
		this.listView = owner;
	}

	@Override
	public final void run() {
		MListView.refreshList(this.listView);
	}
}
