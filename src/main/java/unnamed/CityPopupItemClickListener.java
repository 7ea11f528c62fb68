/*
 * Switches the nearby list to the tapped city: the choice is stored, the popup closes, paging
 * restarts at page 1, the shop list is emptied, the city label updated and the load task started
 * on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2060256.view.WeShopAroundView;

public final class CityPopupItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView view;

    public CityPopupItemClickListener(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // 设置当前城市信息,显示当前城市信息
        WeShopAroundView.setSelectedCity(this.view, (CityEntry) WeShopAroundView.getCities(this.view).get(position));
        WeShopAroundView.getCityPopup().dismiss();
        WeShopAroundView.setPageIndex(this.view, 1);
        WeShopAroundView.getShops(this.view).clear();
        WeShopAroundView.getCityLabel(this.view).setText(WeShopAroundView.getSelectedCity(this.view).name);
        new Thread(WeShopAroundView.getLoadTask(this.view)).start();
    }
}
