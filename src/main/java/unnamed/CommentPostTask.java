package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * Posts the comment (a reply when reply ids are set) in the background and posts the result to the
 * view's handler.
 */
final class CommentPostTask implements Runnable {
    final CommentPostClickListener listener;

    CommentPostTask(CommentPostClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // The reply ids reset to 0 when there is no reply prefix or the input no longer
            // contains it, so the text is posted as a new comment.
            if ((WeShopDetailPageView.getReplyPrefix(this.listener.view) == null)
                    || (WeShopDetailPageView.getCommentEditText(this.listener.view).getText().toString().indexOf(WeShopDetailPageView.getReplyPrefix(this.listener.view)) == -1)) {
                // Both ids are cleared together, so a new comment never goes out with a leftover
                // user id.
                WeShopDetailPageView.setReplyCommentId(this.listener.view, 0L);
                WeShopDetailPageView.setReplyUserId(this.listener.view, 0L);
            }
            // The text is read again after the reset, so a reply prefix that the user kept is sent
            // as part of the text. The last two arguments are always empty strings.
            CommentSendResult sendResult = Api.postComment(WeShopDetailPageView.getActivity(this.listener.view), WeShopDetailPageView.getItemId(this.listener.view), WeShopDetailPageView
                            .getCommentEditText(this.listener.view).getText().toString(), WeShopDetailPageView.getReplyCommentId(this.listener.view), WeShopDetailPageView.getReplyUserId(this.listener.view),
                    WeShopDetailPageView.getDetailPage(this.listener.view).sortInfo.sortId, "", "");
            // Success shows the new comment; on failure CommentPostErrorRunnable shows the message
            // instead.
            if (sendResult.status.success)
                WeShopDetailPageView.getHandler(this.listener.view).post(new CommentPostedRunnable(this, sendResult));
            else
                WeShopDetailPageView.getHandler(this.listener.view).post(new CommentPostErrorRunnable(this, sendResult));
            // The dialog is dismissed on both the normal and exception paths.
            WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
        } catch (Exception e) {
            // Any failure here, network or parsing, is only logged. No message is shown to the
            // user.
            e.printStackTrace();
            WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
        }
    }
}
