/*
 * Opens the detail of a tapped nearby shop: the row position picks the shop from the view's list,
 * and its id goes with a new ActionItem carrying action code 281 into an AroundShopDetailTask that
 * starts at once.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2060256.view.WeShopAroundView;

/**
 * 商铺列表Item点击监听器
 */
public final class AroundShopItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView view;

    public AroundShopItemClickListener(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        ActionItem action = new ActionItem();
        action.actionCode = 281;

        new AroundShopDetailTask(WeShopAroundView.getActivity(this.view), action, 1, ((AroundShop) WeShopAroundView.getShops(this.view).get(position)).id,
                null, null, null).execute();
    }
}
