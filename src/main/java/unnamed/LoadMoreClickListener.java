/*
 * Handles a click on the load-more row by showing the page's progress dialog, then running the
 * page's load-more task on a new thread. Each click starts another thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeiboDetailPageView;

final class LoadMoreClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	LoadMoreClickListener(CommentAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public final void onClick(View localView) {
		WeiboDetailPageView.getProgressDialog(adapter.view).show();
		new Thread(WeiboDetailPageView.getLoadMoreTask(adapter.view)).start();
	}
}
