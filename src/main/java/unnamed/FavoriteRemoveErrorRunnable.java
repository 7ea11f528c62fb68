/*
 * Posted by FavoriteToggleTask to the view's handler when removing a favorite fails; it shows the
 * server's status message on the detail view.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

final class FavoriteRemoveErrorRunnable
        implements Runnable {
    private FavoriteToggleTask task;

    private FavoriteResult result;

    FavoriteRemoveErrorRunnable(FavoriteToggleTask paramFavoriteToggleTask, FavoriteResult paramFavoriteResult) {
        this.task = paramFavoriteToggleTask;
        this.result = paramFavoriteResult;
    }

    @Override
    public final void run() {
        // The message comes straight from the result's status, with no fallback text.
        WeShopDetailPageView.showMessage(this.task.listener.view, WeShopDetailPageView.getActivity(this.task.listener.view), this.result.status.message);
    }
}
