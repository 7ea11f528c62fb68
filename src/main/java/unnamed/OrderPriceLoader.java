package unnamed;

import cn.zhui.client2060256.view.WeShopOrderSubmitView;

/** Has the buy-now form's order priced again by the server, with its count and chosen coupon. */
public final class OrderPriceLoader {

    final WeShopOrderSubmitView view;

    public OrderPriceLoader(WeShopOrderSubmitView view) {
        this.view = view;
    }

    public void quote() {
        // Each call starts its own thread, so overlapping quotes may finish in any order.
        new Thread(new OrderPriceTask(this)).start();
    }
}
