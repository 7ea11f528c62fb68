/*
 * Dialog button handler that only dismisses the dialog it belongs to; the constructor ignores the
 * view it is given.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopCommentListView;

public final class CommentDialogDismissListener implements DialogInterface.OnClickListener {

    public CommentDialogDismissListener(WeShopCommentListView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
