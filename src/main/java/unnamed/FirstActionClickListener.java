package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopMyOrderView;

/** Opens an order's first action; the list loads again when it is done. */
public final class FirstActionClickListener implements View.OnClickListener {

    final MyOrderAdapter adapter;
    final OrderGroup2 order;

    public FirstActionClickListener(MyOrderAdapter adapter, OrderGroup2 order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Only the first action is opened, so the order needs at least one. The callback makes the
        // list load again afterwards.
        ActionDispatcher.dispatchAction(adapter.activity, (ActionItem) order.actions.get(0), WeShopMyOrderView.getActionCallback(adapter.view), null, null);
    }
}
