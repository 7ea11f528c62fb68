/*
 * Heart click handler: after the login check it shows the progress dialog and runs
 * FavoriteToggleTask on a new thread, which dismisses the dialog when done.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 爱心按钮的单击监听
 **/
public final class FavoriteClickListener implements View.OnClickListener {
    /**
     * Package-visible so the task and its result runnables can reach the detail view.
     */
    final WeShopDetailPageView view;

    public FavoriteClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        if (ImageUtils.checkLoggedIn(WeShopDetailPageView.getActivity(this.view))) {
            WeShopDetailPageView.getProgressDialog(this.view).show();
            new Thread(new FavoriteToggleTask(this)).start();
        }
    }
}
