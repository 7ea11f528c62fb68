/*
 * Runnable that calls WeShopCommentListView.refresh on the given view, doing the same as
 * CommentRefreshTask.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

public final class CommentResultRefreshTask implements Runnable {
    private WeShopCommentListView commentView;

    public CommentResultRefreshTask(WeShopCommentListView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void run() {
        WeShopCommentListView.refresh(this.commentView);
    }
}
