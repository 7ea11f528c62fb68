/*
 * Asks for confirmation before an order's second action runs. The confirm button goes to
 * OrderItemDialogListener, which receives this listener, and cancel goes to
 * OrderDialogDismissListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2060256.R;

import cn.zhui.client2060256.view.WeShopMyOrderView;

/** Asks to confirm an order's second action (cancel, confirm receipt, delete) before it is opened. */
public final class SecondActionClickListener implements View.OnClickListener {

    final MyOrderAdapter adapter;
    final OrderGroup2 order;

    public SecondActionClickListener(MyOrderAdapter adapter, OrderGroup2 order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The message names the action at index 1 of order.actions, so the order must hold at
        // least two actions.
        new AlertDialog.Builder(adapter.activity).setMessage(adapter.activity.getString(R.string.order_confirm, ((ActionItem) order.actions.get(1)).title))
                .setPositiveButton(R.string.dialog_confirm, new OrderItemDialogListener(this))
                .setNegativeButton(R.string.dialog_cancel, new OrderDialogDismissListener(adapter.view)).show();
    }
}
