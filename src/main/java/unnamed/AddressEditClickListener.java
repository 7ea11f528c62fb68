/*
 * Handles a tap on the cart's address area by showing the view's progress dialog and then taking
 * one of two paths. With no receiver on the cart info it starts BaseActivity directly; otherwise a
 * new thread running ReceiverInfoRunnable loads the default receiver and starts the screen itself.
 * Both paths use request code 60234, the code ReceiverResultListener checks for.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.view.WeShopOrderCartView;

public final class AddressEditClickListener implements View.OnClickListener {
    final WeShopOrderCartView view;

    public AddressEditClickListener(WeShopOrderCartView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopOrderCartView.getProgressDialog(this.view).show();
        if (!WeShopOrderCartView.getCartInfo(this.view).hasReceiver) {
            // With no receiver yet, BaseActivity gets action code 211 with IsModify false and
            // IsFirst true, and the dialog is closed right after the start.
            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.view), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem orderAction = new ActionItem();
            orderAction.actionCode = 211;
            intent.putExtra("ActionItem", orderAction);
            WeShopOrderCartView.getActivity(this.view).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getProgressDialog(this.view).dismiss();
        } else {
            // The dialog stays open here, and ReceiverInfoRunnable dismisses it when it finishes
            // or fails.
            new Thread(new ReceiverInfoRunnable(this)).start();
        }
    }
}
