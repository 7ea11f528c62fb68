/*
 * Posts the text in the comment input as a new comment or a reply, then hands the result to
 * CommentSendSuccess or CommentSendFailure through the view's handler.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopCommentListView;

public final class CommentSendTask implements Runnable {
    final WeShopCommentListView commentView;

    public CommentSendTask(WeShopCommentListView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void run() {
        try {
            // Product and order ids are read by position from the second and third &-separated
            // pairs; e.g. a=1&p=5&o=9 gives 5 and 9, and fewer pairs or a non-numeric value throw
            // into the catch.
            String[] params = WeShopCommentListView.getAction(this.commentView).actionParam.split("&");
            long productId = Long.parseLong(params[1].split("=")[1]);
            long orderId = Long.parseLong(params[2].split("=")[1]);
            // 回复前缀已被删除时不再作为回复发送
            if (WeShopCommentListView.getReplyPrefix(this.commentView) == null || WeShopCommentListView.getCommentInput(this.commentView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.commentView)) == -1) {
                // Zero ids mark a plain comment rather than a reply.
                WeShopCommentListView.setReplyCommentId(this.commentView, 0L);
                WeShopCommentListView.setReplyUserId(this.commentView, 0L);
            }
            CommentSendResult result = Api.postComment(WeShopCommentListView.getActivity(this.commentView), productId, WeShopCommentListView.getCommentInput(this.commentView).getText().toString(), WeShopCommentListView.getReplyCommentId(this.commentView), WeShopCommentListView.getReplyUserId(this.commentView), orderId, "", "");
            if (result.status.success) {
                WeShopCommentListView.getHandler(this.commentView).post(new CommentSendSuccess(this, result));
            } else {
                WeShopCommentListView.getHandler(this.commentView).post(new CommentSendFailure(this, result));
            }
        } catch (final Exception e) {
            // Failures are only logged; nothing is posted, so the input keeps its text.
            e.printStackTrace();
        }
    }
}
