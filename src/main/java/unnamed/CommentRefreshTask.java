/*
 * Runnable that refreshes the comment list through WeShopCommentListView.refresh on whichever
 * thread runs it.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

public final class CommentRefreshTask implements Runnable {
    private WeShopCommentListView commentView;

    public CommentRefreshTask(WeShopCommentListView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void run() {
        WeShopCommentListView.refresh(this.commentView);
    }
}
