package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * Send button of the product page's comment box. Nothing is shown or posted unless checkLoggedIn
 * returns true.
 */
public final class CommentPostClickListener
        implements View.OnClickListener {
    /**
     * The field is package-visible because CommentPostTask reads it.
     */
    final WeShopDetailPageView view;

    public CommentPostClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View paramView) {
        // Requires login, then posts the comment on a new thread while the progress dialog is shown.
        if (ImageUtils.checkLoggedIn(WeShopDetailPageView.getActivity(this.view))) {
            WeShopDetailPageView.getProgressDialog(this.view).show();
            // CommentPostTask dismisses this dialog on every path, including when it throws.
            new Thread(new CommentPostTask(this)).start();
        }
    }
}
