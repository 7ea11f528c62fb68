/*
 * Runs off the UI thread and picks remove or add from the detail's favorited flag. On success it
 * changes favCount and posts one of four result runnables to the view's handler. Removal goes
 * through Api.removeFavorite; adding builds its request URL here and wraps the HTTP response in a
 * FavoriteResult. The progress dialog shown by the click listener is dismissed on every path.
 */
package unnamed;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 爱心增加请求或移除请求
 **/
final class FavoriteToggleTask implements Runnable {
    final FavoriteClickListener listener;

    FavoriteToggleTask(FavoriteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            if (WeShopDetailPageView.getDetailPage(this.listener.view).detail.favorited) {
                FavoriteResult result1 = Api.removeFavorite(WeShopDetailPageView.getActivity(this.listener.view), WeShopDetailPageView.getDetailPage(this.listener
                        .view).detail.itemId, WeShopDetailPageView.getDetailPage(this.listener.view).detail.groupId);
                // The count changes only when the server agrees.
                if (!result1.status.success)
                    WeShopDetailPageView.getHandler(this.listener.view).post(new FavoriteRemoveErrorRunnable(this, result1));
                else {
                    // The count is lowered on this thread before posting, so
                    // FavoriteRemovedRunnable sees the new value when it decides on the More view.
                    WeShopDetailPageView.getDetailPage(this.listener.view).detail.favCount--;
                    WeShopDetailPageView.getHandler(this.listener.view).post(new FavoriteRemovedRunnable(this, result1));
                }
            } else {
                // 获取标识ID
                BaseActivity baseActivity = WeShopDetailPageView.getActivity(this.listener.view);
                long itemId = WeShopDetailPageView.getDetailPage(this.listener.view).detail.itemId;
                long groupId = WeShopDetailPageView.getDetailPage(this.listener.view).detail.groupId;
                // 构建请求
                StringBuilder sb = new StringBuilder();
                // The URL is the base URL, the add path, a dot with the shared extension, then
                // ItemId and gid and the common parameters. Item 42 in group 7 gives
                // ".../weshop/item/WsUserFavAdd.<ext>?ItemId=42&gid=7" followed by the common
                // parameters.
                sb.append(UrlBuilder.getBaseUrl(baseActivity, ""));
                sb.append("/weshop/item/WsUserFavAdd");
                sb.append(".").append(UrlBuilder.extension);
                sb.append("?ItemId=").append(itemId);
                sb.append("&gid=").append(groupId);
                sb.append(UrlBuilder.getCommonParams(baseActivity));
                FavoriteResult result1 = new FavoriteResult(HttpClient.request(baseActivity, sb.toString(), 0, true, false));

                if (!result1.status.success)
                    WeShopDetailPageView.getHandler(this.listener.view).post(new FavoriteAddErrorRunnable(this, result1));
                else {
                    // As with removal, the count changes before the runnable is posted and only
                    // after the server reports success.
                    WeShopDetailPageView.getDetailPage(this.listener.view).detail.favCount++;
                    WeShopDetailPageView.getHandler(this.listener.view).post(new FavoriteAddedRunnable(this, result1));
                }
            }
            // When an exception is thrown, no runnable is posted; the dialog is dismissed in the
            // catch instead and the page is left unchanged.
            WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
        } catch (Exception localException) {
            WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
            localException.printStackTrace();
        }
    }
}
