package unnamed;

import cn.zhui.client2060256.view.WeShopAroundView;

/**
 * Loads one page of 10 shops off the UI thread and appends them to the shared list.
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
                String params = WeShopAroundView.getAction(this.view).actionParam;
                WeShopAroundView.setResult(this.view,
                        Api.getShopList(WeShopAroundView.getActivity(this.view), WeShopAroundView.getSelectedCity(this.view).id,
                                WeShopAroundView.getKeyword(this.view), WeShopAroundView.getPageIndex(this.view), 10));
            } else {
                String params = WeShopAroundView.getAction(this.view).actionParam;
                // City id 0 is sent when no city is selected.
                WeShopAroundView.setResult(this.view, Api.getShopList(WeShopAroundView.getActivity(this.view), 0,
                        WeShopAroundView.getKeyword(this.view), WeShopAroundView.getPageIndex(this.view), 10));
            }
            if (WeShopAroundView.getResult(this.view).status.success) {
                // Assumes a successful result always carries page info; a null here goes to the
                // catch and notifyLoaded is skipped.
                WeShopAroundView.setPageIndex(this.view, WeShopAroundView.getResult(this.view).pageInfo.currentPage);
                WeShopAroundView.setPageCount(this.view, WeShopAroundView.getResult(this.view).pageInfo.pageCount);

                if (WeShopAroundView.getResult(this.view) != null && WeShopAroundView.getResult(this.view).shops.size() > 0) {
                    for (int i = 0; i < WeShopAroundView.getResult(this.view).shops.size(); i++) {
                        // Appends rather than replaces; callers clear the list first when starting
                        // over at page 1.
                        WeShopAroundView.getShops(this.view).add(WeShopAroundView.getResult(this.view).shops.get(i));
                    }
                }

            }
            WeShopAroundView.notifyLoaded(this.view);
        } catch (Exception e) {
            // On an exception notifyLoaded is skipped and the loading flag stays true.
            e.printStackTrace();
        }

    }

}
