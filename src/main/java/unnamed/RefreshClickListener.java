package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

public final class RefreshClickListener
        implements View.OnClickListener {
    /**
     * The field is package-visible because SearchRefreshTask reads it.
     */
    final WeShopDetailPageView view;

    public RefreshClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View paramView) {
        // Requires login, then posts the comment on a new thread while the progress dialog is shown.
        if (ImageUtils.checkLoggedIn(WeShopDetailPageView.getActivity(this.view))) {
            WeShopDetailPageView.getProgressDialog(this.view).show();
            new Thread(new SearchRefreshTask(this)).start();
        }
    }
}
