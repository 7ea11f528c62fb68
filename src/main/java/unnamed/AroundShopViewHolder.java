/*
 * Caches the five child views of one nearby-shop row so AroundShopAdapter can rebind a recycled
 * row without looking them up again; the constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2060256.component.RoundImageView;
import cn.zhui.client2060256.view.WeShopAroundView;

/**
 * 附近商铺的view的ViewHolder
 */
public final class AroundShopViewHolder {
    /**
     * 折扣标记
     */
    TextView badge;
    /**
     * The icon.商店icon
     */
    RoundImageView icon;
    /**
     * The NAME.商店名称
     */
    TextView name;

    /**
     * 营业时间
     */
    TextView hours;

    /**
     * 商店距离
     */
    TextView distance;

    public AroundShopViewHolder(WeShopAroundView weShopAroundView) {

    }
}
