/*
 * Handles the accept button on detail rows for coupon types 1 and 3, passing the coupon's record
 * id to MyCouponActivity.acceptCoupon through the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.MyCouponActivity;

final class CouponTypeOneAcceptListener implements View.OnClickListener {
    private CouponAdapter adapter;
    private CouponItem coupon;

    CouponTypeOneAcceptListener(CouponAdapter adapter, CouponItem coupon)
    {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View v) {
        MyCouponActivity.acceptCoupon(this.adapter.activity, this.coupon.recordId);
    }
}
