/*
 * Requests the cart's shipping cost once ReceiverResultListener picks a new receiver. It builds
 * the WsOrderCartYunfeiCalculator URL from the cart id, the receiver's city id and the receiver
 * id, then posts the parsed YunfeiResult to the view's handler. Any exception is only printed.
 */
package unnamed;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopOrderCartView;

final class YunfeiCalcRunnable implements Runnable {

    final ReceiverResultListener listener;
    private ReceiverInfo receiver;

    YunfeiCalcRunnable(ReceiverResultListener listener, ReceiverInfo receiver) {
        super();
        this.listener = listener;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopOrderCartView.getActivity(this.listener.view);
            String cartID = WeShopOrderCartView.getCartId(this.listener.view);
            int cityID = this.receiver.cityId;
            // The receiver id comes from the view, which ReceiverResultListener sets before
            // starting this thread, while the city comes from the receiver passed in.
            long receiverID = WeShopOrderCartView.getReceiverId(this.listener.view);
            String url = UrlBuilder.getBaseUrl(activity, "")
                    + "/weshop/order/WsOrderCartYunfeiCalculator."
                    + UrlBuilder.extension
                    + "?&cartId="
                    + cartID
                    + "&cityId="
                    + cityID
                    + "&receiverId="
                    + receiverID
                    + UrlBuilder.getCommonParams(activity);
            String yunfeiResultStr = HttpClient.request(activity, url, 0, true, false);
            YunfeiResult result = new YunfeiResult(yunfeiResultStr);
            WeShopOrderCartView.getHandler(this.listener.view).post(new YunfeiResultRunnable(this, result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
