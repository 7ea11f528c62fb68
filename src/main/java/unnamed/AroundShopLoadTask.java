package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAroundView;

/**
 * Loads one page of 10 shops off the UI thread and appends them to the shared list on the UI thread.
 */
public final class AroundShopLoadTask implements Runnable {
    private WeShopAroundView view;

    public AroundShopLoadTask(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final void run() {

        // Set before the request so the scroll listener does not start a second load.
        WeShopAroundView.setLoading(this.view, true);
        try {
            if (WeShopAroundView.getSelectedCity(this.view) != null) {
                WeShopAroundView.setResult(this.view,
                        Api.getShopList(WeShopAroundView.getActivity(this.view), WeShopAroundView.getSelectedCity(this.view).id,
                                WeShopAroundView.getKeyword(this.view), WeShopAroundView.getPageIndex(this.view), 10));
            } else {
                // City id 0 is sent when no city is selected.
                WeShopAroundView.setResult(this.view, Api.getShopList(WeShopAroundView.getActivity(this.view), 0,
                        WeShopAroundView.getKeyword(this.view), WeShopAroundView.getPageIndex(this.view), 10));
            }
            if (WeShopAroundView.getResult(this.view).status.success) {
                // Paging is updated only when the result carries page info.
                if (WeShopAroundView.getResult(this.view).pageInfo != null) {
                WeShopAroundView.setPageIndex(this.view, WeShopAroundView.getResult(this.view).pageInfo.currentPage);
                WeShopAroundView.setPageCount(this.view, WeShopAroundView.getResult(this.view).pageInfo.pageCount);
                }

                if (WeShopAroundView.getResult(this.view) != null && WeShopAroundView.getResult(this.view).shops.size() > 0) {
                    // The rows change on the UI thread, where the list reads them.
                    WeShopAroundView.getActivity(this.view).runOnUiThread(() -> {
                    for (int i = 0; i < WeShopAroundView.getResult(this.view).shops.size(); i++) {
                        // Appends rather than replaces; callers clear the list first when starting
                        // over at page 1.
                        WeShopAroundView.getShops(this.view).add(WeShopAroundView.getResult(this.view).shops.get(i));
                    }
                    });
                }

            } else {
                // A refused page is asked for again next time.
                WeShopAroundView.setPageIndex(this.view, WeShopAroundView.getPageIndex(this.view) - 1);
            }
            WeShopAroundView.notifyLoaded(this.view);
        } catch (Exception e) {
            // On an exception the page is asked for again next time, and the failure is shown on
            // the UI thread, which clears the loading flag.
            e.printStackTrace();
            WeShopAroundView.setPageIndex(this.view, WeShopAroundView.getPageIndex(this.view) - 1);
            WeShopAroundView.getActivity(this.view).runOnUiThread(() -> WeShopAroundView.showError(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getActivity(this.view).getString(R.string.request_timeout)));
        }

    }

}
