/*
 * Handles the accept button on type 2 detail rows, passing the coupon's record id to
 * MyCouponActivity.acceptCoupon; the call is the same one the type 1 listener makes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.MyCouponActivity;

final class CouponTypeTwoAcceptListener implements View.OnClickListener {
    private CouponAdapter adapter;
    private CouponItem coupon;

    CouponTypeTwoAcceptListener(CouponAdapter adapter, CouponItem coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View view)
    {
        MyCouponActivity.acceptCoupon(adapter.activity, coupon.recordId);
    }
}
