/*
 * Keeps an order view and forwards any order passed to showOrder to that view.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopMyOrderView;

public class WeShopOrderHolder
{
	public final WeShopMyOrderView view;
	
	public WeShopOrderHolder(WeShopMyOrderView view)
	{
		this.view = view;
	}
	
	public void showOrder(WeShopOrder order)
	{
		view.showOrder(order);
	}
}
