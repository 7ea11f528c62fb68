/*
 * Runnable whose only job is to call MListView.refreshList on its list view each time it runs.
 */
package unnamed;

import cn.zhui.client2060256.view.MListView;

public final class ListViewRefresher implements Runnable {
	/** 控件引用 */
	private MListView listView;

	/** 
	 * 构造函数
	 * @param owner 所属的列表控件
	 */
	public ListViewRefresher(MListView owner) {
		this.listView = owner;
	}

	@Override
	public final void run() {
		MListView.refreshList(this.listView);
	}
}
