/*
 * Handles avatar taps: only when the comment's homepageUid is positive and the list is not in mode
 * 222 does it dispatch action 200009 with a parameter such as "&hpUid=42" for uid 42.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentHpUidClickListener implements View.OnClickListener
{
	private Comment comment;
	private CommentListAdapter outer;

	CommentHpUidClickListener(CommentListAdapter commentListAdapter, Comment comment)
	{
		this.outer = commentListAdapter;
		this.comment = comment;
	}

	public final void onClick(View v)
	{
		if (this.comment.homepageUid > 0L && WeShopCommentListView.getArgs(this.outer.view).mode!=222) {
			ActionItem actionItem = new ActionItem();
			actionItem.actionCode = 200009;
			actionItem.actionParam = "&hpUid=" + this.comment.homepageUid;
			ActionDispatcher.dispatch(this.outer.activity, actionItem, null);
		}

	}
}
