/*
 * Caches the views of a detail coupon row, including its accept and reject buttons; the
 * constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.MyCouponActivity;

public final class CouponDetailViewHolder
{
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView validity;
    TextView note;
    TextView acceptButton;
    TextView rejectButton;
    TextView extra;

    CouponDetailViewHolder(MyCouponActivity activity)
    {
    }
}
