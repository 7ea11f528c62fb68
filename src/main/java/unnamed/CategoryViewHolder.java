package unnamed;

import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopAroundView;

/**
 * 进行优化列表
 * 城市view的ViewHolder
 */
public final class CategoryViewHolder {

    /**
     * The label.城市名
     */
    TextView label;

    /**
     * Instantiates a new category view holder.
     *
     * @param categoryView the around view
     */
    public CategoryViewHolder(WeShopAroundView categoryView) {

    }
}
