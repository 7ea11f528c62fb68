/*
 * Updates the product page on the UI thread after a comment is sent: the input is emptied, the
 * keyboard hidden, the background reset and focus dropped, then the returned comment goes to the
 * front of the page's comment preview and tab 0 is selected.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopDetailPageView;

import java.util.ArrayList;

final class CommentPostedRunnable implements Runnable {
	private CommentPostTask task;
	private CommentSendResult result;

	CommentPostedRunnable(CommentPostTask task, CommentSendResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {

		WeShopDetailPageView.getCommentEditText(this.task.listener.view).setText("");
		WeShopDetailPageView.getInputMethodManager(this.task.listener.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentEditText(this.task.listener.view).getWindowToken(), 0);
		WeShopDetailPageView.getCommentEditText(this.task.listener.view).setBackgroundResource(
				R.drawable.input_bg);
		WeShopDetailPageView.getCommentEditText(this.task.listener.view).clearFocus();
		// the newest comment goes first; once three are shown the oldest one is dropped
		if (!(WeShopDetailPageView.getDetailPage(this.task.listener.view).comments.items == null || WeShopDetailPageView.getDetailPage(this.task.listener.view).comments.items.size() <= 0)) {
			// With 1 or 2 items the new comment is inserted at index 0, giving 2 or 3; with 3 the
			// item at index 2 is removed first, so 3 remain.
			if (WeShopDetailPageView.getDetailPage(this.task.listener.view).comments.items.size() > 0 && WeShopDetailPageView.getDetailPage(this.task.listener.view).comments.items.size() <= 2) {
				WeShopDetailPageView.getDetailPage(this.task.listener.view).comments.items.add(0, this.result.comment);
				WeShopDetailPageView.getCommentAdapter(this.task.listener.view).notifyDataSetChanged();
			} else {
				WeShopDetailPageView.getDetailPage(this.task.listener.view).comments.items.remove(2);
				WeShopDetailPageView.getDetailPage(this.task.listener.view).comments.items.add(0, this.result.comment);
				WeShopDetailPageView.getCommentAdapter(this.task.listener.view).notifyDataSetChanged();
			}
		} else {
			// A null or empty list is replaced by a new list holding only the new comment; a new
			// adapter is built on that list and set, and the list view is made visible.
			WeShopDetailPageView.getDetailPage(this.task.listener.view).comments.items = new ArrayList<>();
			WeShopDetailPageView.getCommentListView(this.task.listener.view).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getDetailPage(this.task.listener.view).comments.items.add(this.result.comment);
			WeShopDetailPageView.setCommentAdapter(this.task.listener.view, new DetailCommentAdapter(this.task.listener.view, WeShopDetailPageView.getDetailPage(this.task.listener.view).comments.items));
			WeShopDetailPageView.getCommentListView(this.task.listener.view).setAdapter(WeShopDetailPageView.getCommentAdapter(this.task.listener.view));
		}

		this.task.listener.view.setTab(0);
	}
}
