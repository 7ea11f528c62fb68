package unnamed;

import android.view.View;

import cn.zhui.client2060256.MyCouponActivity;

final class CouponTypeOneViewListener implements View.OnClickListener {
    private CouponAdapter adapter;
    private CouponItem coupon;

    CouponTypeOneViewListener(CouponAdapter adapter, CouponItem coupon)
    {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View v) {
        MyCouponActivity.viewCoupon(this.adapter.activity, this.coupon.recordId);
    }
}
