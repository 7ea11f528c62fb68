/*
 * Runs on the view's handler after a favorite has been removed. It sets the detail to not
 * favorited with the empty icon and drops the matching entry from the favorites list. It then
 * either rebuilds the strip or hides it once no entries remain.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 更新爱心页面图片
 **/
final class FavoriteRemovedRunnable implements Runnable {
    private FavoriteToggleTask task;

    private FavoriteResult result;

    FavoriteRemovedRunnable(FavoriteToggleTask paramFavoriteToggleTask, FavoriteResult paramFavoriteResult) {
        this.task = paramFavoriteToggleTask;
        this.result = paramFavoriteResult;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.resetFavoriteState(this.task.listener.view);
        WeShopDetailPageView.getFavoriteIcon(this.task.listener.view).setImageResource(R.drawable.fav_off);
        WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorited = false;
        // Searches from the end and removes only the first entry whose id matches the returned
        // entry. Other entries with the same id stay, and nothing is removed if there is no match.
        for (int i = -1 + WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorites.size(); i >= 0; i--) {
            if (((FavoriteEntry) WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorites.get(i)).id == this.result.entry.id) {
                WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorites.remove(i);
                break;
            }
        }
        if (WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorites.size() > 0) {
            // favCount was already lowered by FavoriteToggleTask, so More shows only while the
            // count is still above 6.
            if (WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favCount > 6)
                WeShopDetailPageView.getMoreView(this.task.listener.view).setVisibility(View.VISIBLE);
            else
                WeShopDetailPageView.getMoreView(this.task.listener.view).setVisibility(View.GONE);
            WeShopDetailPageView.setPicAdapter(this.task.listener.view, new DetailPicAdapter(this.task.listener.view, WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorites));
            WeShopDetailPageView.getPicListView(this.task.listener.view).setAdapter(WeShopDetailPageView.getPicAdapter(this.task.listener.view));
        } else {
            // With the list empty, the picture list becomes INVISIBLE and the whole favorites
            // layout GONE.
            WeShopDetailPageView.getPicListView(this.task.listener.view).setVisibility(View.INVISIBLE);
            WeShopDetailPageView.getFavoriteLayout(this.task.listener.view).setVisibility(View.GONE);
        }
    }
}
