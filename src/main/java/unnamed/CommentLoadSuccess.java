/*
 * Finishes a successful comment load on the view's handler: it closes the progress dialog, sets
 * the filter button image to match the self-only flag and refreshes the list adapter.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopCommentListView;

final class CommentLoadSuccess implements Runnable {
    private CommentLoadTask loadTask;

    CommentLoadSuccess(final CommentLoadTask commentLoadTask) {
        this.loadTask = commentLoadTask;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.loadTask.commentView).dismiss();
        // CommentLoadTask has already flipped the flag, so the image shows the filter now in
        // force.
        if (WeShopCommentListView.isSelfOnly(this.loadTask.commentView)) {
            WeShopCommentListView.getFilterButton(this.loadTask.commentView).setImageDrawable(WeShopCommentListView.getActivity(this.loadTask.commentView).getResources().getDrawable(R.drawable.refresh_button_self));
        } else {
            WeShopCommentListView.getFilterButton(this.loadTask.commentView).setImageDrawable(WeShopCommentListView.getActivity(this.loadTask.commentView).getResources().getDrawable(R.drawable.refresh_button));
        }
        WeShopCommentListView.getListAdapter(this.loadTask.commentView).notifyDataSetChanged();
    }
}
