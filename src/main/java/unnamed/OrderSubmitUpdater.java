/*
 * Applies a priced order result to the submit view on whatever thread runs it. A failed status
 * only shows its message. A successful result is shown first. Then the coupon discount and the
 * promotion discount are each replaced, but only when the result carries a non-empty selected
 * amount, and the total is redrawn after each one.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopOrderSubmitView;

final class OrderSubmitUpdater implements Runnable {
    private OrderPriceTask task;
    private OrderPriceResult result;

    OrderSubmitUpdater(OrderPriceTask task, OrderPriceResult result) {
        this.task = task;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.result.status.success) {
            WeShopOrderSubmitView.showOrderResult(this.task.loader.view, this.result);
            // The coupon step needs a positive coupon count and a selected coupon with a non-empty
            // amount; otherwise the stored coupon discount stays as it was.
            if (this.result.couponInfo.count > 0 && this.result.couponInfo.selected != null && this.result.couponInfo.selected.amount != null && !this.result.couponInfo.selected.amount.equals("")) {
                // The old discount is passed to removeDiscount before the new one is stored, so
                // that call still sees the old value. parseDouble throws on a non-numeric amount.
                // Example: a stored 5.0 and an amount of "3.5" give removeDiscount(5.0), after
                // which 3.5 is stored and applied.
                WeShopOrderSubmitView.removeDiscount(this.task.loader.view, WeShopOrderSubmitView.getCouponDiscount(this.task.loader.view));
                WeShopOrderSubmitView.setCouponDiscount(this.task.loader.view, Double.parseDouble(this.result.couponInfo.selected.amount));
                WeShopOrderSubmitView.applyDiscount(this.task.loader.view, WeShopOrderSubmitView.getCouponDiscount(this.task.loader.view));
                // The total follows the currency symbol with two decimals, so 88.5 is shown as
                // 88.50.
                WeShopOrderSubmitView.getTotalView(this.task.loader.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.task.loader.view) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.task.loader.view))));
            }
            // The promotion step repeats the same order of steps for the promotion discount.
            // promotionInfo itself may be null and is checked first.
            if (this.result.promotionInfo != null && this.result.promotionInfo.selected != null && this.result.promotionInfo.selected.amount != null && !this.result.promotionInfo.selected.amount.equals("")) {
                WeShopOrderSubmitView.removeDiscount(this.task.loader.view, WeShopOrderSubmitView.getPromotionDiscount(this.task.loader.view));
                WeShopOrderSubmitView.setPromotionDiscount(this.task.loader.view, Double.parseDouble(this.result.promotionInfo.selected.amount));
                WeShopOrderSubmitView.applyDiscount(this.task.loader.view, WeShopOrderSubmitView.getPromotionDiscount(this.task.loader.view));
                WeShopOrderSubmitView.getTotalView(this.task.loader.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.task.loader.view) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.task.loader.view))));
            }
        } else {
            WeShopOrderSubmitView.showMessage(this.task.loader.view, WeShopOrderSubmitView.getActivity(this.task.loader.view), this.result.status.message);
        }
    }
}
