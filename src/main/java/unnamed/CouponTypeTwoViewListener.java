package unnamed;

import android.view.View;

import cn.zhui.client2060256.MyCouponActivity;

final class CouponTypeTwoViewListener implements View.OnClickListener {
    private CouponAdapter adapter;
    private CouponItem coupon;

    CouponTypeTwoViewListener(CouponAdapter adapter, CouponItem coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View view)
    {
        MyCouponActivity.viewCoupon(adapter.activity, coupon.recordId);
    }
}
