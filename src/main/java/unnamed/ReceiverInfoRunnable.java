/*
 * Loads the default receiver through Api.loadDefaultReceiver and starts BaseActivity with action
 * code 210 and that receiver, using request code 60234, the code ReceiverResultListener checks.
 * AddressEditClickListener starts it on its own thread. It dismisses that listener's progress
 * dialog whether the load succeeds or throws, and a failure only prints the stack trace.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopOrderCartView;

final class ReceiverInfoRunnable implements Runnable {

    private AddressEditClickListener clickListener;

    ReceiverInfoRunnable(AddressEditClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        try {
            ReceiverInfo defaultReceiver = Api.loadDefaultReceiver(WeShopOrderCartView.getActivity(this.clickListener.view));
            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.clickListener.view), BaseActivity.class);
            ActionItem orderAction = new ActionItem();
            orderAction.actionCode = 210;
            intent.putExtra("ReceiverInfo", defaultReceiver);
            intent.putExtra("ActionItem", orderAction);
            WeShopOrderCartView.getActivity(this.clickListener.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getProgressDialog(this.clickListener.view).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            WeShopOrderCartView.getProgressDialog(this.clickListener.view).dismiss();
        }
    }
}
