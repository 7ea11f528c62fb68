/*
 * Applies the shop page held in the view's result field to the screen. On success it copies the
 * paging, builds and attaches the adapter on first use or else signals a data change, applies the
 * result's config and clears the loading flag; on failure it shows the result's status message.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopAroundView;

public final class AroundShopListUpdater implements Runnable {
    private WeShopAroundView view;

    public AroundShopListUpdater(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Logger.debug("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.view).size());
        if (WeShopAroundView.getResult(this.view).status.success) {
            if (WeShopAroundView.getResult(this.view).pageInfo != null) {
                WeShopAroundView.setPageIndex(this.view, WeShopAroundView.getResult(this.view).pageInfo.currentPage);
                WeShopAroundView.setPageCount(this.view, WeShopAroundView.getResult(this.view).pageInfo.pageCount);
            }
            // The adapter is built once around the shared shop list; later runs only notify it, as
            // the list already holds the added rows.
            if (WeShopAroundView.getAdapter(this.view) == null) {
                WeShopAroundView.setAdapter(this.view, new AroundShopAdapter(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getAdapterOptions(this.view), WeShopAroundView.getShops(this.view),
                        WeShopAroundView.getListView(this.view)));
                WeShopAroundView.getListView(this.view).setAdapter(WeShopAroundView.getAdapter(this.view));
            } else {
                WeShopAroundView.getAdapter(this.view).notifyDataSetChanged();
            }
            // The server's config from the result is applied to the activity on every successful
            // run.
            WeShopAroundView.getActivity(this.view).applyConfig(WeShopAroundView.getResult(this.view).config);

            WeShopAroundView.setLoading(this.view, false);
        } else {
            WeShopAroundView.showError(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getResult(this.view).status.message);
        }
    }
}
