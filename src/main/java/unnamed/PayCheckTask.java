/*
 * Asks the server on a worker thread whether an order was paid, then posts the outcome to the
 * activity's handler so it runs on that handler's thread. The URL carries the order id as TID, the
 * order ids as TIDs, and the common params. Only a successful status combined with paid set leads
 * to PaySuccessTask. A failed status, an unpaid order or any exception posts PayFailTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.WeShopPayActivity;

final class PayCheckTask implements Runnable {
    final PayCheckClickListener parent;
    final DialogInterface dialog;

    PayCheckTask(PayCheckClickListener parent, DialogInterface dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        try {
            String url = UrlBuilder.getBaseUrl(this.parent.activity, "") + "/weshop/order/WsOrderPayCheck." + UrlBuilder.extension + "?TID=" + WeShopPayActivity.getOrderId(this.parent.activity) + "&TIDs=" + WeShopPayActivity.getOrderIds(this.parent.activity) + UrlBuilder.getCommonParams(this.parent.activity);
            PayCheckResult group = new PayCheckResult(HttpClient.request(this.parent.activity, url, 0, true, false));
            if ((group.status.success) && (group.paid))
            {
                WeShopPayActivity.getHandler(this.parent.activity).post(new PaySuccessTask(this));
            } else {
                WeShopPayActivity.getHandler(this.parent.activity).post(new PayFailTask(this));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            WeShopPayActivity.getHandler(this.parent.activity).post(new PayFailTask(this));
        }
    }
}
