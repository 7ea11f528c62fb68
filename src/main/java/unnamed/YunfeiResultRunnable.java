/*
 * Applies a shipping calculation to the cart. On success it updates the first entry of each cart
 * group whose type matches a returned fee and refreshes the adapter. It then sums the fees and
 * rewrites the total as goods total minus discount plus shipping, with two decimals. A refused
 * calculation shows its status message instead.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopOrderCartView;

import java.util.ArrayList;

final class YunfeiResultRunnable implements Runnable {

    private YunfeiCalcRunnable calculator;
    private YunfeiResult result;

    YunfeiResultRunnable(YunfeiCalcRunnable calculator, YunfeiResult result) {
        super();
        this.calculator = calculator;
        this.result = result;
    }

    @Override
    public final void run() {
        int g;
        if (this.result.status.success) {
            for (g = 0; g < this.calculator.listener.view.cartGroups.size(); ++g) {
                // Only the first entry of each group is matched against the returned types, so
                // each group needs at least one entry.
                OrderCartItem cartItem = (OrderCartItem) ((ArrayList) this.calculator.listener.view.cartGroups
                        .get(g)).get(0);

                for (int m = 0; m < this.result.items.size(); ++m) {
                    if (cartItem.type == ((YunfeiItem) this.result.items.get(m)).type) {
                        // Codes -1 and 0 set the name to the OrderItem_Beizhu string and the label
                        // to the fee text. Code 1 uses the text as the name and the formatted
                        // price as the label. Any other code leaves the entry unchanged.
                        switch (((YunfeiItem) this.result.items.get(m)).fee.code) {
                            case -1:
                            case 0:
                                cartItem.name = WeShopOrderCartView.getActivity(this.calculator.listener.view)
                                        .getResources().getString(R.string.OrderItem_Beizhu);
                                cartItem.label = ((YunfeiItem) this.result.items.get(m)).fee.text;
                                break;
                            case 1:
                                cartItem.name = ((YunfeiItem) this.result.items.get(m)).fee.text;
                                cartItem.label = ((YunfeiItem) this.result.items.get(m)).fee.price.format();
                                break;
                        }
                    }
                }
            }

            WeShopOrderCartView.getAdapter(this.calculator.listener.view).notifyDataSetChanged();

            // The fee is reset to 0 before summing so a new receiver replaces the old shipping
            // cost instead of adding to it. The sum covers every returned fee, including types
            // that matched no group.
            WeShopOrderCartView.setShippingFee(this.calculator.listener.view, 0);
            for (g = 0; g < this.result.items.size(); ++g) {
                ShippingFee item = ((YunfeiItem) this.result.items.get(g)).fee;
                // Only positive codes with a non-empty price add their fee; the groups' fees are
                // summed.
                if (item.code > 0) {
                    if (item.price != null && item.price.value != null && !item.price.value.equals("")) {
                        WeShopOrderCartView.setShippingFee(this.calculator.listener.view, WeShopOrderCartView.getShippingFee(this.calculator.listener.view)
                                + Double.parseDouble(item.price.value));
                    }
                }
            }

            // For example a goods total of 100, a discount of 10 and shipping of 8.5 show the
            // prefix followed by 98.50.
            WeShopOrderCartView.getTotalText(this.calculator.listener.view).setText(WeShopOrderCartView
                    .getTotalPrefix(this.calculator.listener.view) +
                    String.format("%.2f",
                            Double.valueOf(WeShopOrderCartView.getGoodsTotal(this.calculator.listener.view) -
                                    WeShopOrderCartView
                                            .getDiscount(this.calculator.listener.view) +
                                    WeShopOrderCartView
                                            .getShippingFee(this.calculator.listener.view))));
        } else {
            WeShopOrderCartView.showMessage(this.calculator.listener.view, WeShopOrderCartView
                    .getActivity(this.calculator.listener.view), this.result.status.message);
        }
    }
}
