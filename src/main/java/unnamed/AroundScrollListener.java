/*
 * Drives the nearby-shop list while it scrolls: once the list moves it hides the search cursor and
 * restores the empty-field hint, and when the last row shows it asks for the next page on a
 * background thread. All state lives in WeShopAroundView, read and written through its static
 * accessors.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAroundView;

public final class AroundScrollListener implements ScrollListener {
    private WeShopAroundView view;

    public AroundScrollListener(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Logger.debug("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getAdapterOptions(this.view).getScrollState());
        // A scroll state above zero is treated as the list moving.
        if (WeShopAroundView.getAdapterOptions(this.view).getScrollState() > 0) {
            WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
            if (WeShopAroundView.getSearchInput(this.view).getText().toString().equals("")) {
                // hint
                WeShopAroundView.getSearchInput(this.view).setHint(R.string.input_shop_name_hint);
                WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
            }
        }
        // 滑到列表底部时加载下一页
        if (visibleItemCount < totalItemCount && (firstVisibleItem + visibleItemCount == totalItemCount) && firstVisibleItem != WeShopAroundView.getLastItemIndex(this.view)) {
            // The check above needs more rows than fit on screen, the last row showing, and a
            // first-visible index different from the one stored here, so repeated callbacks at one
            // position load once; e.g. 5 visible of 20 with first index 15 fires a single time.
            WeShopAroundView.setLastItemIndex(this.view, firstVisibleItem);
            if (WeShopAroundView.getPageIndex(this.view) < WeShopAroundView.getPageCount(this.view) && !WeShopAroundView.isLoading(this.view)) {
                // 加载更多
                WeShopAroundView.setFirstLoad(this.view, false);
                WeShopAroundView.nextPage(this.view);
                new Thread(WeShopAroundView.getLoadTask(this.view)).start();
            }
        }
    }

}
