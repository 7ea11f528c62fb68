/*
 * Running it calls MyCouponActivity.refresh on the stored activity, which lets a reload be queued
 * as a Runnable.
 */
package unnamed;

import cn.zhui.client2060256.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable
{
			private MyCouponActivity	activity;
			
			public CouponReloadRunnable(MyCouponActivity activity)
			{
						this.activity = activity;
			}
	
			public final void run()
			{
						MyCouponActivity.refresh(activity);
			}

}
