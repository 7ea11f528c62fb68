/*
 * Refreshes the comment list through handleCommentResult only when an activity result arrives with
 * result code 222; the request code and returned intent are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.view.WeShopCommentListView;

public final class CommentResultListener implements ActivityResultCallback {
    private WeShopCommentListView commentView;

    public CommentResultListener(WeShopCommentListView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void onResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 222) {
            WeShopCommentListView.handleCommentResult(this.commentView);
        }
    }
}
