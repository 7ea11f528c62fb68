/*
 * Runs on the view's handler after a favorite has been added. It shows the favorites strip, sets
 * the detail to favorited with the filled icon, and puts the returned entry first in the favorites
 * list. The strip is then rebuilt with a new DetailPicAdapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopDetailPageView;

final class FavoriteAddedRunnable
        implements Runnable {
    private FavoriteToggleTask task;

    private FavoriteResult result;

    FavoriteAddedRunnable(FavoriteToggleTask paramFavoriteToggleTask, FavoriteResult paramFavoriteResult) {
        this.task = paramFavoriteToggleTask;
        this.result = paramFavoriteResult;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.getFavoriteLayout(this.task.listener.view).setVisibility(View.VISIBLE);
        WeShopDetailPageView.getPicListView(this.task.listener.view).setVisibility(View.VISIBLE);
        // The state is reset before the icon and the favorited flag are set to their added values.
        WeShopDetailPageView.resetFavoriteState(this.task.listener.view);
        WeShopDetailPageView.getFavoriteIcon(this.task.listener.view).setImageResource(R.drawable.fav_on);
        WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorited = true;
        WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorites.add(0, this.result.entry);
        // FavoriteToggleTask has already raised favCount before posting this, so a count of 7 or
        // more shows the More view and 6 or fewer hides it.
        if (WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favCount > 6)
            WeShopDetailPageView.getMoreView(this.task.listener.view).setVisibility(View.VISIBLE);
        else
            WeShopDetailPageView.getMoreView(this.task.listener.view).setVisibility(View.GONE);
        // One removal from the end caps the list at 6. If 6 entries were already shown, the new
        // one makes 7 and the last is dropped.
        if (WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorites.size() > 6)
            WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorites.remove(-1 + WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorites.size());
        WeShopDetailPageView.setPicAdapter(this.task.listener.view, new DetailPicAdapter(this.task.listener.view, WeShopDetailPageView.getDetailPage(this.task.listener.view).detail.favorites));
        WeShopDetailPageView.getPicListView(this.task.listener.view).setAdapter(WeShopDetailPageView.getPicAdapter(this.task.listener.view));
    }
}
