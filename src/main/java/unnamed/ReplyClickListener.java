/*
 * Prepares the comment input for a reply: the input gets the reply background and focus, its text
 * becomes the "@name:" prefix that is also stored on the view, the keyboard is shown, and the
 * reply user id and comment id are stored from the list entry at the row's position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
	private CommentListAdapter outer;
	private Comment comment;
	private int position;

	ReplyClickListener(CommentListAdapter commentListAdapter, Comment comment, int pos) {
		this.outer = commentListAdapter;
		this.comment = comment;
		this.position = pos;
	}

	@Override
	public final void onClick(View view) {

		WeShopCommentListView.getCommentInput(this.outer.view).setBackgroundResource(R.drawable.comment_input_bg);
		WeShopCommentListView.getCommentInput(this.outer.view).requestFocus();
		WeShopCommentListView.setReplyPrefix(this.outer.view, "@" + this.comment.userName + ":");
		WeShopCommentListView.getCommentInput(this.outer.view).setText(WeShopCommentListView.getReplyPrefix(this.outer.view));
		// The prefix is the name plus two characters, so the cursor lands after the colon: for
		// "ann" the text "@ann:" has length 5.
		WeShopCommentListView.getCommentInput(this.outer.view).setSelection(this.comment.userName.length()+2);
		((InputMethodManager) WeShopCommentListView.getCommentInput(this.outer.view)
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(WeShopCommentListView.getCommentInput(this.outer.view), 0);
		WeShopCommentListView.setReplyUserId(this.outer.view, ((Comment) this.outer.items.get(this.position)).replyId);
		WeShopCommentListView.setReplyCommentId(this.outer.view, ((Comment) this.outer.items.get(this.position)).id);
	}
}
