/*
 * Cancellation hook that stops the detail view's main load task and its extra load task, whichever
 * of them exist.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 取消任务的回调
 **/
public final class CancelTasksCallback implements CancelableCallback {
    private WeShopDetailPageView view;

    public CancelTasksCallback(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void call() {
        // Each task is null-checked on its own, so a missing main task does not stop the extra
        // task from being cancelled.
        if (WeShopDetailPageView.getLoadTask(this.view) != null)
            WeShopDetailPageView.getLoadTask(this.view).cancel(true);
        if (WeShopDetailPageView.getExtraLoadTask(this.view) != null)
            WeShopDetailPageView.getExtraLoadTask(this.view).cancel(true);
    }
}
