/*
 * Submits the cart as an order, first adding seller notes and chosen coupons to the cart view's
 * parameter strings. It then builds the WsOrderCartSubmit URL from the cart id, those strings, the
 * receiver id, the order identity and the common parameters, and sends it through HttpClient. On
 * success the activity result is set to 10009 and either the pay screen or BaseActivity with
 * action code 200003 is started with request code 60234. A failure has its status message posted
 * to the handler, and the progress dialog shown by CartSubmitClickListener is dismissed on every
 * path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.WeShopPayActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class OrderSubmitRunnable implements Runnable {

    final OrderSubmitTask task;

    OrderSubmitRunnable(OrderSubmitTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            int g;
            // noteMap is read under the keys 0 up to its size minus one.
            for (g = 0; g < this.task.clickListener.view.noteMap.size(); ++g) {
                // Blank notes are left out, and each non-blank note is URL-encoded under the
                // shop id, so a shop id of 2 with the note "hi" adds "&sellerComment_2=hi".
                if (!((OrderCartOption) this.task.clickListener.view.noteMap.get(g)).note.equals("")) {
                    WeShopOrderCartView.appendSellerComment(this.task.clickListener.view, "&sellerComment_" +
                            ((OrderCartOption) this.task.clickListener.view.noteMap.get(Integer.valueOf(g))).shopId +
                            "=" +
                            URLEncoder.encode(((OrderCartOption) this.task.clickListener.view.noteMap.get(Integer.valueOf(g))).note));
                }
            }

            // Only coupons flagged selected and with an id other than -1 are sent, so shop 3 with
            // coupon 12 adds "&counponId_3=12".
            for (g = 0; g < this.task.clickListener.view.chosenCoupons.size(); ++g) {
                if (((Coupon) this.task.clickListener.view.chosenCoupons.get(g)).selected && ((Coupon) this.task.clickListener.view.chosenCoupons
                        .get(Integer.valueOf(g))).couponId != -1) {
                    WeShopOrderCartView.appendCouponParam(this.task.clickListener.view, "&counponId_" +
                            ((Coupon) this.task.clickListener.view.chosenCoupons.get(Integer.valueOf(g))).shopId +
                            "=" +
                            ((Coupon) this.task.clickListener.view.chosenCoupons.get(Integer.valueOf(g))).couponId);
                }
            }

            BaseActivity activity = WeShopOrderCartView.getActivity(this.task.clickListener.view);
            String cartID = WeShopOrderCartView.getCartId(this.task.clickListener.view);
            String sellerCommentParam = WeShopOrderCartView.getSellerCommentParams(this.task.clickListener.view);
            String couponParam = WeShopOrderCartView.getCouponParams(this.task.clickListener.view);
            long receiverId = WeShopOrderCartView.getReceiverId(this.task.clickListener.view);
            String orderIdentity = WeShopOrderCartView.getCartInfo(this.task.clickListener.view).orderIdentity;
            // The order is CartID, the note and coupon strings, ReceiverId, OrderIdentity, then
            // the common parameters; the note and coupon strings already begin with "&" so they
            // join directly.
            String url = UrlBuilder.getBaseUrl(activity, "")
                    + "/weshop/order/WsOrderCartSubmit."
                    + UrlBuilder.extension
                    + "?CartID="
                    + cartID
                    + sellerCommentParam
                    + couponParam
                    + "&ReceiverId="
                    + receiverId
                    + "&OrderIdentity="
                    + orderIdentity
                    + UrlBuilder.getCommonParams(activity);
            String submitResultStr = HttpClient.request(activity, url, 0, true, false);
            OrderSubmitResult result = new OrderSubmitResult(submitResultStr);
            // Dismissed before branching so the dialog closes on both success and a server
            // refusal.
            WeShopOrderCartView.getProgressDialog(this.task.clickListener.view).dismiss();
            if (result.status.success) {
                Intent intent = new Intent();
                // The result 10009 is set with an empty intent before the next screen starts, so
                // it is what the caller of this activity receives when it finishes.
                WeShopOrderCartView.getActivity(this.task.clickListener.view).setResult(10009, intent);
                // needPay picks the pay screen, which gets the trade ids and the pay type list.
                // Otherwise BaseActivity is started with action code 200003 and buyok true.
                if (result.needPay) {
                    intent = new Intent(WeShopOrderCartView.getActivity(this.task.clickListener.view), WeShopPayActivity.class);
                    intent.putExtra("TIDs", result.tids);
                    intent.putExtra("PayTypeList", result.payTypeList);
                    WeShopOrderCartView.getActivity(this.task.clickListener.view).startActivityForResult(intent, 60234);
                } else {
                    intent = new Intent(WeShopOrderCartView.getActivity(this.task.clickListener.view), BaseActivity.class);
                    ActionItem orderAction = new ActionItem();
                    orderAction.actionCode = 200003;
                    intent.putExtra("buyok", true);
                    intent.putExtra("ActionItem", orderAction);
                    WeShopOrderCartView.getActivity(this.task.clickListener.view).startActivityForResult(intent, 60234);
                }
            } else {
                // A server-side failure is shown through the handler; an exception shows the network
                // message.
                WeShopOrderCartView.getHandler(this.task.clickListener.view).post(new OrderSubmitResultRunnable(this, result));
            }
        } catch (Exception e) {
            WeShopOrderCartView.getProgressDialog(this.task.clickListener.view).dismiss();
            e.printStackTrace();
            // Any exception from building the URL through parsing shows the network connection
            // failure string instead of a server message.
            ActionDispatcher.showMessage(WeShopOrderCartView.getActivity(this.task.clickListener.view), WeShopOrderCartView.getActivity(this.task.clickListener.view).getString(R.string.network_connect_failed), null);
        }
    }
}
