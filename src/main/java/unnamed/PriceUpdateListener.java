/*
 * Called when the total changes. It ignores its argument and rebuilds the total text as the price
 * label followed by the picker value times the unit price, to two decimals.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopDetailPageView;

/**
 * 更新价格
 */
public final class PriceUpdateListener implements TotalChangeListener {
    private WeShopDetailPageView view;

    public PriceUpdateListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onTotalChanged(int paramInt) {
        // For example, a count of 3 at a unit price of 12.5 appends "37.50" to the price label
        // text.
        WeShopDetailPageView.getTotalView(this.view).setText(WeShopDetailPageView.getDetailPage(this.view).detail.price.text + String.format("%.2f", WeShopDetailPageView.getCountPicker(this.view).getValue() * WeShopDetailPageView.getUnitPrice(this.view)));
    }
}
