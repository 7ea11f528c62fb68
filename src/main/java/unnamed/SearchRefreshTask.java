package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * Runs the shop search in the background and posts the result to the view's handler.
 */
final class SearchRefreshTask implements Runnable {
    final RefreshClickListener listener;

    SearchRefreshTask(RefreshClickListener paramRefreshClickListener) {
        this.listener = paramRefreshClickListener;
    }

    @Override
    public final void run() {
        try {
            // The paging range resets to 0 when there is no previous key or the current input no
            // longer contains it, so a new query starts again from the beginning.
            if ((WeShopDetailPageView.getSearchKey(this.listener.view) == null)
                    || (WeShopDetailPageView.getSearchInput(this.listener.view).getText().toString().indexOf(WeShopDetailPageView.getSearchKey(this.listener.view)) == -1)) {
                WeShopDetailPageView.setMinId(this.listener.view, 0L);
                WeShopDetailPageView.setMaxId(this.listener.view, 0L);
            }
            CommentSendResult sendResult = Logger.searchShops(WeShopDetailPageView.getActivity(this.listener.view), WeShopDetailPageView.getShopId(this.listener.view), WeShopDetailPageView
                            .getSearchInput(this.listener.view).getText().toString(), WeShopDetailPageView.getSortType(this.listener.view), WeShopDetailPageView.getSortOrder(this.listener.view),
                    WeShopDetailPageView.getDetailPage(this.listener.view).sortInfo.sortId, "", "");
            // Success updates the tabs; on failure ShopDetailRefresher receives the result
            // instead.
            if (sendResult.status.success)
                WeShopDetailPageView.getHandler(this.listener.view).post(new ShopTabUpdater(this, sendResult));
            else
                WeShopDetailPageView.getHandler(this.listener.view).post(new ShopDetailRefresher(this, sendResult));
            // The dialog is dismissed on both the normal and exception paths.
            WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
        }
    }
}
