/*
 * Asks the server for the pay info of an order in the background, then starts the payment on the
 * UI thread. The request saves a PayResult on the activity. onPostExecute reads it back and goes
 * down one of five paths by pay type: a payment request with the pay handler, a payment check
 * call, an action dispatch, or starting an external activity. Any failed request shows the
 * server's message or a generic network error.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayOrderTask extends AsyncTask {

    final WeShopPayActivity activity;
    private long orderId;
    private String orderIds;
    private Context context;
    /**
     * Pay type sent to the server, which also picks the branch in onPostExecute.
     */
    private int payType;

    @Override
    protected final Object doInBackground(Object objs[]) {
        return requestOrder();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        if (success) {
            try {
                ActionItem actionItem = new ActionItem();
                switch (payType) {
                    case 1:
                        PayRequest payrequest = new PayRequest();
                        // Only when the request starts does the current loading dialog give way to
                        // a new progress dialog, which is not cancelable.
                        if (payrequest.start(WeShopPayActivity.getPayResult(activity).payInfo, WeShopPayActivity.getPayHandler(activity), 1, activity)) {
                            activity.dismissLoadingDialog();
                            WeShopPayActivity.setLoadingDialog(activity, DialogHelper.createProgressDialog(activity, null, activity.getString(R.string.operation_progressing), false));
                        }
                        break;

                    case 2:
                        activity.dismissLoadingDialog();
                        String strReq = WeShopPayActivity.getPayResult(activity).payInfo;
                        int ret = PayCheck.startPay(activity, null, null, strReq, "00");
                        // A non-zero result shows an error dialog whose buttons are handled by the
                        // confirm and cancel listeners.
                        if (ret != 0) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                            builder.setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.pay_error_tip).setPositiveButton(R.string.dialog_confirm, new PayErrorConfirmListener(this)).setNegativeButton(R.string.dialog_cancel, new PayErrorCancelListener(this));
                            builder.create().show();
                        }
                        break;

                    case 3:
                        activity.dismissLoadingDialog();
                        // Types 3 and 4 follow the same path. The pay info is sent as action data
                        // with code 0xa, and the activity is marked as having started a payment.
                        actionItem.actionCode = 0xa;
                        actionItem.data = WeShopPayActivity.getPayResult(activity).payInfo;
                        WeShopPayActivity.setPayStarted(activity, true);
                        ActionDispatcher.dispatch(context, actionItem, null);
                        break;

                    case 4:
                        activity.dismissLoadingDialog();
                        actionItem.actionCode = 0xa;
                        actionItem.data = WeShopPayActivity.getPayResult(activity).payInfo;
                        WeShopPayActivity.setPayStarted(activity, true);
                        ActionDispatcher.dispatch(context, actionItem, null);
                        break;

                    case 5:
                        activity.dismissLoadingDialog();
                        String ret1[];
                        if (WeShopPayActivity.getPayResult(activity).payInfo != null) {
                            // The pay info is split on a literal "|". Its third field decides the
                            // path, so for "a|b|c" the field checked is "c".
                            ret1 = WeShopPayActivity.getPayResult(activity).payInfo.split("\\|");
                            if (!ret1[2].equals("") && ret1[2] != null) {
                                Intent intent = new Intent(activity, Initialize.class);
                                intent.putExtra("xml", WeShopPayActivity.getPayResult(activity).payInfo);
                                intent.putExtra("istest", "0");
                                // The full pay info is passed as "xml" and "istest" is "0". The
                                // answer comes back through the activity's result callback with
                                // request code 0.
                                activity.startActivityForResult(intent, 0);
                            } else {
                                Toast.makeText(activity, activity.getResources().getString(R.string.YOUXI_NORECHARGE), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.NORECHARGE), Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            } catch (Exception e) {
                Toast.makeText(activity, R.string.network_connect_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.dismissLoadingDialog();
            PayResult payResult = WeShopPayActivity.getPayResult(activity);
            // The server's own message is shown when a result was parsed and reports failure;
            // otherwise the generic network failure text is shown.
            ActionDispatcher.showMessage(activity, payResult != null && !payResult.status.success ? payResult.status.message : activity.getString(R.string.network_connect_failed), null);
        }
        super.onPostExecute(result);
    }

    public PayOrderTask(WeShopPayActivity activity1, String orderIds1, long orderId1, Context context1, int payType1) {
        super();
        activity = activity1;
        orderId = orderId1;
        orderIds = orderIds1;
        context = context1;
        payType = payType1;
    }

    private Boolean requestOrder() {
        String postUrl;
        Boolean isSuccess;
        try {
            isSuccess = true;
            // Example: order 12, ids "12,13" and type 3 give
            // WsOrderPay.<extension>?TID=12&TIDs=12,13&PayType=3, then the common parameters.
            postUrl = UrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsOrderPay." + UrlBuilder.extension + "?TID=" + orderId
                    + "&TIDs=" + orderIds + "&PayType=" + payType + UrlBuilder.getCommonParams(context);
            PayResult ret = new PayResult(HttpClient.request(context, postUrl, 0, true, false));
            // The result is stored on the activity before its status is read, so onPostExecute can
            // read it even when the call failed.
            WeShopPayActivity.setPayResult(activity, ret);
            if (!WeShopPayActivity.getPayResult(activity).status.success) {
                isSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A network or parse exception reports failure; the pay result then holds whatever was
            // stored last.
            isSuccess = false;
        }
        return isSuccess;
    }
}
