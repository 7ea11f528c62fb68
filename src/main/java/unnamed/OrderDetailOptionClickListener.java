/*
 * Dispatches the second entry of the loaded order's action list through ActionDispatcher with the
 * host activity, after marking that entry disabled. The list must hold at least two actions.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopOrderDetailPage;

public final class OrderDetailOptionClickListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;

    public OrderDetailOptionClickListener(WeShopOrderDetailPage weShopOrderDetailPage) {
        this.page = weShopOrderDetailPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((ActionItem) WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1)).enabled = false;
        ActionDispatcher.dispatch(WeShopOrderDetailPage.getHostActivity(this.page), (ActionItem) WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1), null);
    }
}
