package unnamed;

import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopAroundView;

/**
 * 进行优化列表
 * 城市view的ViewHolder
 */
public final class CityPopupViewHolder {

    /**
     * The label.城市名
     */
    TextView label;

    /**
     * Instantiates a new city popup view holder.
     *
     * @param categoryView the around view
     */
    public CityPopupViewHolder(WeShopAroundView categoryView) {

    }
}
