/*
 * Finishes a successful comment post on the view's handler: hides the soft keyboard, empties and
 * restyles the input, drops its focus, puts the returned comment at the top of the list and
 * refreshes the adapter.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentSendSuccess implements Runnable {
    private CommentSendTask sendTask;
    private CommentSendResult result;

    CommentSendSuccess(final CommentSendTask commentSendTask, final CommentSendResult result) {
        this.sendTask = commentSendTask;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getInputMethodManager(this.sendTask.commentView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.sendTask.commentView).getWindowToken(), 0);
        WeShopCommentListView.getCommentInput(this.sendTask.commentView).setText("");
        WeShopCommentListView.getCommentInput(this.sendTask.commentView).setBackgroundResource(R.drawable.no_answer_textarea_qrcode);
        WeShopCommentListView.getCommentInput(this.sendTask.commentView).clearFocus();
        // Index 0 puts the new comment ahead of the rows already loaded.
        WeShopCommentListView.getItems(this.sendTask.commentView).add(0, this.result.comment);
        WeShopCommentListView.getListAdapter(this.sendTask.commentView).notifyDataSetChanged();
    }
}
