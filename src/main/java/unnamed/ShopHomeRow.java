/*
 * Holds the items of one grid row; ShopHomeAdapter shows a null second item as an empty right
 * cell.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopShopHomeView;

public final class ShopHomeRow {

    public ShopItem first;
    public ShopItem second;

	public ShopHomeRow(WeShopShopHomeView shopHomeView) {}
}
