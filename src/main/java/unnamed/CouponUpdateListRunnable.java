/*
 * Posted by the paged loader when coupons are held; it calls MyCouponActivity.refreshList on the
 * handler's thread, after the coupon list was updated.
 */
package unnamed;

import cn.zhui.client2060256.MyCouponActivity;

final class CouponUpdateListRunnable implements Runnable
{
			private CouponPageLoadRunnable parent;
			
			CouponUpdateListRunnable(CouponPageLoadRunnable parent)
			{
						this.parent = parent;
			}
	
			public final void run()
			{
						MyCouponActivity.refreshList(parent.activity);
			}
}
