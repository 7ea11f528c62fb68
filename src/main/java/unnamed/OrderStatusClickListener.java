package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

/**
 * Opens the action of the first item in the order group.
 */
public final class OrderStatusClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;
	private OrderGroup orderGroup;

	public OrderStatusClickListener(WeShopUserInfoView userInfoView, OrderGroup orderGroup) {
		this.userInfoView = userInfoView;
		this.orderGroup = orderGroup;
	}

	@Override
	public final void onClick(View v) {
        // An order group with no items throws here.
        ActionDispatcher.a(WeShopUserInfoView.a(userInfoView), ((ShopItem)orderGroup.d.c.get(0)).e, null);
	}

}
