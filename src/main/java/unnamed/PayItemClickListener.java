/*
 * Starts payment for the pay type of the tapped row in the order payment list. Each handled type
 * shows a loading dialog or runs a check first. It then starts a PayOrderTask with the activity's
 * order ids, which asks the server for pay info and goes on in the way that type needs.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.WeShopPayActivity;

final class PayItemClickListener implements View.OnClickListener {

    private PayAdapter adapter;
    private int position;

    PayItemClickListener(PayAdapter adapter1, int position1) {
        super();
        adapter = adapter1;
        position = position1;
    }

    @Override
    public final void onClick(View v) {
        // Pay types outside 1 to 5 are ignored, so the tap does nothing.
        switch (((PayItem) adapter.items.get(position)).payType) {
            case 1:
                // Type 1 shows no dialog here; the order is requested only if the precheck passes.
                PayPrecheck payFore = new PayPrecheck(adapter.activity);
                if (payFore.check()) {
                    (new PayOrderTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).payType)).execute();
                }
                break;

            case 2:
                String mesage = adapter.activity.getString(R.string.operation_progressing);
                // The dialog is stored on the activity so PayOrderTask can dismiss it when the
                // server answers.
                WeShopPayActivity.setLoadingDialog(adapter.activity, android.app.ProgressDialog.show(adapter.activity, "", mesage));
                (new PayOrderTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).payType)).execute();
                break;

            case 3:
                String mesage1 = adapter.activity.getString(R.string.paying_wait_msg);
                WeShopPayActivity.setLoadingDialog(adapter.activity, android.app.ProgressDialog.show(adapter.activity, "", mesage1));
                (new PayOrderTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).payType)).execute();
                break;

            case 4:
                String mesage2 = adapter.activity.getString(R.string.paying_wait_msg);
                WeShopPayActivity.setLoadingDialog(adapter.activity, android.app.ProgressDialog.show(adapter.activity, "", mesage2));
                (new PayOrderTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).payType)).execute();
                break;

            case 5:
                String mesage3 = adapter.activity.getString(R.string.paying_by_yixun_msg);
                // A first loading dialog is stored before the availability check runs.
                WeShopPayActivity.setLoadingDialog(adapter.activity, WeShopPayActivity.createLoadingDialog(adapter.activity, adapter.activity, mesage3));
                boolean available = WeShopPayActivity.isPayAvailable(adapter.activity);
                if (available == true) {
                    String message = adapter.activity.getString(R.string.operation_progressing);
                    // If payment is available, that first dialog is replaced on the activity by a
                    // plain progress dialog, and then the order is requested.
                    WeShopPayActivity.setLoadingDialog(adapter.activity, android.app.ProgressDialog.show(adapter.activity, "", message));
                    (new PayOrderTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).payType)).execute();
                } else {
                    // If payment is not available, no order is requested and the activity handles
                    // the unavailable case.
                    adapter.activity.onPayUnavailable();
                }
                break;
        }
    }
}
