package unnamed;

import cn.zhui.client2060256.view.WeShopOrderCartView;

/**
 * Option entry with a count and a note; the note starts empty, not null.
 */
public final class OrderCartOption {
    public int count;
    String note = "";

    public OrderCartOption(WeShopOrderCartView weShopOrderCartView) {
    }
}
