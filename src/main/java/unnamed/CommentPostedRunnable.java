package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Runnable that clears and hides the comment input after a comment is sent, then puts the new
 * comment at the head of the shown list.
 */
final class CommentPostedRunnable implements Runnable {
	private CommentPostTask outer;
	private CommentSendResult comment;

	CommentPostedRunnable(CommentPostTask task, CommentSendResult result) {
		this.outer = task;
		this.comment = result;
	}

	@Override
	public final void run() {

		// Resets the box, closes the keyboard, restores the normal background and drops focus
		// before the list is touched.
		WeShopDetailPageView.getCommentEditText(this.outer.listener.view).setText("");
		WeShopDetailPageView.getInputMethodManager(this.outer.listener.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentEditText(this.outer.listener.view).getWindowToken(), 0);
		WeShopDetailPageView.getCommentEditText(this.outer.listener.view).setBackgroundResource(
				2130837522);
		WeShopDetailPageView.getCommentEditText(this.outer.listener.view).clearFocus();
		// the newest comment goes first; once three are shown the oldest one is dropped
		if (!(WeShopDetailPageView.getDetailPage(this.outer.listener.view).comments.items == null || WeShopDetailPageView.getDetailPage(this.outer.listener.view).comments.items.size() <= 0)) {
			// One or two items leave room: the new comment is prepended with nothing removed.
			if (WeShopDetailPageView.getDetailPage(this.outer.listener.view).comments.items.size() > 0 && WeShopDetailPageView.getDetailPage(this.outer.listener.view).comments.items.size() <= 2) {
				WeShopDetailPageView.getDetailPage(this.outer.listener.view).comments.items.add(0, this.comment.comment);
				WeShopDetailPageView.getCommentAdapter(this.outer.listener.view).notifyDataSetChanged();
			} else {
				// Three or more items: index 2 is removed first, so a list of three stays at three
				// after the prepend.
				WeShopDetailPageView.getDetailPage(this.outer.listener.view).comments.items.remove(2);
				WeShopDetailPageView.getDetailPage(this.outer.listener.view).comments.items.add(0, this.comment.comment);
				WeShopDetailPageView.getCommentAdapter(this.outer.listener.view).notifyDataSetChanged();
			}
		} else {
			// A null or empty list gets a fresh list and a new adapter, because no adapter may be
			// bound yet.
			WeShopDetailPageView.getDetailPage(this.outer.listener.view).comments.items = new ArrayList<>();
			WeShopDetailPageView.getCommentListView(this.outer.listener.view).setVisibility(0);
			WeShopDetailPageView.getDetailPage(this.outer.listener.view).comments.items.add(this.comment.comment);
			WeShopDetailPageView.setCommentAdapter(this.outer.listener.view, new CommentListAdapter2(this.outer.listener.view, WeShopDetailPageView.getDetailPage(this.outer.listener.view).comments.items));
			WeShopDetailPageView.getCommentListView(this.outer.listener.view).setAdapter(WeShopDetailPageView.getCommentAdapter(this.outer.listener.view));
		}

		// Switches back to the first tab whichever branch ran.
		this.outer.listener.view.setTab(0);
	}
}
