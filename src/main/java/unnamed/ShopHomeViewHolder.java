/*
 * Caches the ten views of one shop home row, the left and right cell halves, so ShopHomeAdapter
 * can rebind a recycled row without findViewById; the constructor keeps nothing from its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopShopHomeView;

public final class ShopHomeViewHolder {
	ShopHomeViewHolder(WeShopShopHomeView shopHomeView) {}
    
	LinearLayout leftRowLayout;
    ImageView leftImage;
    TextView leftTitle;
    TextView leftPrice;
    RelativeLayout leftContainer;
    RelativeLayout rightContainer;
    LinearLayout rightRowLayout;
    ImageView rightImage;
    TextView rightTitle;
    TextView rightPrice;
}
