/*
 * Once posted to the view's handler, passes the load status it was given, with the view's
 * activity, to the view's handleResult.
 */
package unnamed;

import cn.zhui.client2060256.view.WeiboDetailPageView;

final class HtmlResultRunnable implements Runnable {
    private HtmlLoadRunnable loadRunnable;
    private ActionGroup2 result;

    HtmlResultRunnable(HtmlLoadRunnable loadRunnable, ActionGroup2 result) {
        this.loadRunnable = loadRunnable;
        this.result = result;
    }

    @Override
    public final void run() {
        loadRunnable.detailView.handleResult(WeiboDetailPageView.getActivity(loadRunnable.detailView), result);
    }
}
