/*
 * Runs on the worker thread that OrderPriceLoader.quote starts: it asks Api.quoteOrder to price
 * the form's item with its count and coupon id, then posts the result to the form's handler so an
 * OrderSubmitUpdater applies it on that handler's thread.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopOrderSubmitView;

/** Fetches the buy-now order's price on a worker thread and hands it to the form. */
final class OrderPriceTask implements Runnable {

    final OrderPriceLoader loader;

    OrderPriceTask(OrderPriceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        WeShopOrderSubmitView view = loader.view;
        try {
            OrderPriceResult result = Api.quoteOrder(WeShopOrderSubmitView.getActivity(view), WeShopOrderSubmitView.getItemParam(view),
                    WeShopOrderSubmitView.getSubmitParams(view).count, WeShopOrderSubmitView.getSubmitParams(view).couponId);
            WeShopOrderSubmitView.getHandler(view).post(new OrderSubmitUpdater(this, result));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure nothing is posted to the form; only the timeout message is shown.
            ActionDispatcher.showMessage(WeShopOrderSubmitView.getActivity(view), WeShopOrderSubmitView.getActivity(view).getString(R.string.request_timeout), null);
        }
    }
}
