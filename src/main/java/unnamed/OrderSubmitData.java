/*
 * Plain holder of a name and an amount string; the submit view argument isn't stored.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopOrderSubmitView;

public final class OrderSubmitData {
    public String amount;
    public String name;

    public OrderSubmitData(WeShopOrderSubmitView weShopOrderSubmitView) {
    }
}
