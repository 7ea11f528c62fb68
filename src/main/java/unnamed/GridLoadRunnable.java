/*
 * Fetches one page of grid data on a background thread and hands the outcome back to the grid's
 * handler. The request uses the grid's request parameters, current page and extra parameter. A
 * failed status posts a GridResultRunnable, success asks the grid to refresh, and an exception
 * posts a GridErrorRunnable.
 */
package unnamed;

import cn.zhui.client2060256.view.CListGridView;

/**
 * 加载数据回调
 */
public final class GridLoadRunnable implements Runnable {
    final CListGridView view;

    /**
     * 构造函数
     */
    public GridLoadRunnable(CListGridView view) {
        this.view = view;
    }

    /**
     * 运行
     */
    public final void run() {
        // The loading flag is raised first so scroll or click handlers that check it do not start
        // a second load meanwhile.
        CListGridView.setLoading(this.view, true);
        try {
            CListGridView.setResult(
                    this.view,
                    Api.requestList(CListGridView.getActivity(this.view),
                            CListGridView.getRequestParams(this.view), "", CListGridView.getPage(this.view), 0,
                            CListGridView.getExtraParam(this.view)));

            // The first-load flag is cleared once a response arrives, whether its status is
            // success or failure.
            CListGridView.setFirstLoad(this.view, false);

            // 提示信息 异步调用
            if (!CListGridView.getResult(this.view).status.success) {
                ActionGroup2 actionGroup2 = CListGridView.getResult(this.view).status;
                String tips = CListGridView.getResult(this.view).status.message;
                CListGridView.getHandler(this.view).post(
                        new GridResultRunnable(this, actionGroup2, tips));
                return;
            } else {
                CListGridView.postRefresh(this.view);
                return;
            }
        } catch (Exception e) {
            // On an exception the progress dialog is dismissed and the loading flag cleared here,
            // before the error dialog is posted, so a retry can start a new load.
            CListGridView.getProgressDialog(this.view).dismiss();
            CListGridView.setLoading(this.view, false);
            CListGridView.getHandler(this.view).post(
                    new GridErrorRunnable(this, e));
        }
    }
}
