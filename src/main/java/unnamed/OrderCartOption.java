package unnamed;

import cn.zhui.client2060256.view.WeShopOrderCartView;

/**
 * Option entry with a shop id and a note; the note starts empty, not null.
 */
public final class OrderCartOption {
    public int shopId;
    String note = "";

    public OrderCartOption(WeShopOrderCartView weShopOrderCartView) {
    }
}
