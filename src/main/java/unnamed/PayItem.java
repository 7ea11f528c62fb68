/*
 * A row in the order payment list: the label to show and the pay type that picks both the logo and
 * the payment path.
 */
package unnamed;

import cn.zhui.client2060256.WeShopPayActivity;

public final class PayItem {

    String label;
    int payType;

    public PayItem(WeShopPayActivity activity, String label1, int payType1) {
        label = label1;
        payType = payType1;
    }
}
