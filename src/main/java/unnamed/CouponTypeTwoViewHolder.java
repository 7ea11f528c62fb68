/*
 * Caches the icon, title and note views of a type 2 summary row, which has no subtitle.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.MyCouponActivity;

public final class CouponTypeTwoViewHolder
{
    ImageView icon;
    TextView title;
    TextView note;

    CouponTypeTwoViewHolder(MyCouponActivity activity)
    {
    }
}
