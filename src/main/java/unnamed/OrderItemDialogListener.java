/*
 * Confirms the second action of an order group after the user accepts a dialog. Before
 * dispatching, it appends the itemid, OID and toUID query parameters to that action's actionParam.
 * Each is added only when its name is absent, with values from the group's first item and its
 * toUid. The action is then marked confirmed and sent to ActionDispatcher.dispatchAction with the
 * order view's action callback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.WeShopMyOrderView;

final class OrderItemDialogListener implements android.content.DialogInterface.OnClickListener {

    private SecondActionClickListener listener;

    OrderItemDialogListener(SecondActionClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // indexOf is a substring test, so a parameter is skipped when its name appears anywhere in
        // actionParam. Because the stored ActionItem itself is changed, a later confirmation adds
        // nothing again. For example "a=1" with item id 5 becomes "a=1&itemid=5".
        if (((ActionItem) this.listener.order.actions.get(1)).actionParam.indexOf("itemid") < 0) {
            ActionItem tmp = (ActionItem) this.listener.order.actions.get(1);
            tmp.actionParam = tmp.actionParam + "&itemid=" + ((OrderItem) this.listener.order.items.get(0)).itemId;
        }

        if (((ActionItem) this.listener.order.actions.get(1)).actionParam.indexOf("OID") < 0) {
            ActionItem tmp = (ActionItem) this.listener.order.actions.get(1);
            tmp.actionParam = tmp.actionParam + "&OID=" + ((OrderItem) this.listener.order.items.get(0)).orderId;
        }

        // The toUID parameter is added to the second action, the one that is dispatched below.
        if (((ActionItem) this.listener.order.actions.get(1)).actionParam.indexOf("toUID") < 0) {
            ActionItem tmp = (ActionItem) this.listener.order.actions.get(1);
            tmp.actionParam = tmp.actionParam + "&toUID=" + this.listener.order.toUid;
        }

        ((ActionItem) this.listener.order.actions.get(1)).confirmed = true;
        // The confirmed flag is set on the stored action, so it stays true for later taps on the
        // same group.
        ActionDispatcher.dispatchAction(this.listener.adapter.activity,
                (ActionItem) this.listener.order.actions.get(1),
                WeShopMyOrderView.getActionCallback(this.listener.adapter.view),
                null,
                null);
    }
}
