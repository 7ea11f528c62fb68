/*
 * Guards order submission: with a receiver on the cart info, a tap shows the progress dialog and
 * posts an OrderSubmitTask to the view's handler, and otherwise it shows a prompt to fill in the
 * shipping address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopOrderCartView;

public final class CartSubmitClickListener implements View.OnClickListener {
    final WeShopOrderCartView view;

    public CartSubmitClickListener(WeShopOrderCartView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // ReceiverResultListener sets this field when an address comes back.
        if (WeShopOrderCartView.getCartInfo(this.view).receiver != null) {
            WeShopOrderCartView.getProgressDialog(this.view).show();
            WeShopOrderCartView.getHandler(this.view).post(new OrderSubmitTask(this));
        } else {
            WeShopOrderCartView.showMessage(this.view,
                    WeShopOrderCartView.getActivity(this.view),
                    "请填写收货地址！");
        }
    }
}
