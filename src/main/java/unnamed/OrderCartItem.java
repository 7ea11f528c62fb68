/*
 * Plain holder of an option's label, name and type; the cart view argument isn't stored.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopOrderCartView;

public final class OrderCartItem {
    public String label;
    public String name;
    public int type;

    public OrderCartItem(WeShopOrderCartView weShopOrderCartView) {
    }
}
