/*
 * A row in the standalone payment list: the label to show and the pay type that picks both its
 * logo and its payment path.
 */
package unnamed;

import cn.zhui.client2060256.PaylistActivity;

public final class PaylistItem {

    String label;
    int payType;

    public PaylistItem(PaylistActivity activity, String label1, int payType1) {
        label = label1;
        payType = payType1;
    }
}
