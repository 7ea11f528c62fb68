/*
 * On each click, dispatches the action given at construction through ActionDispatcher with the
 * page's host activity. No enabled flag is checked or changed.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopOrderDetailPage;

public final class OrderDetailPrimaryClickListener implements View.OnClickListener {
    private ActionItem action;
    private WeShopOrderDetailPage page;

    public OrderDetailPrimaryClickListener(WeShopOrderDetailPage weShopOrderDetailPage, ActionItem actionItem) {
        this.page = weShopOrderDetailPage;
        this.action = actionItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionDispatcher.dispatch(WeShopOrderDetailPage.getHostActivity(this.page), this.action, null);
    }
}
