package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopUserInfoView;

/**
 * Opens the action of the first item of the shop's list section (the order group).
 */
public final class OrderStatusClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;
	private ShopInfo orderGroup;

	public OrderStatusClickListener(WeShopUserInfoView userInfoView, ShopInfo orderGroup) {
		this.userInfoView = userInfoView;
		this.orderGroup = orderGroup;
	}

	@Override
	public final void onClick(View v) {
        // A list section with no items throws here.
        ActionDispatcher.dispatch(WeShopUserInfoView.getHostActivity(userInfoView), ((ShopItem)orderGroup.listSection.items.get(0)).action, null);
	}

}
