/*
 * Runs on the handler after a successful draw: closes the progress dialog first, then gives the
 * reply's content to the activity's onCouponDrawn method.
 */
package unnamed;

import cn.zhui.client2060256.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable
{
			private CouponDrawRunnable	parent;
			private CouponDrawResult	result;
		
			CouponDrawSuccessRunnable(CouponDrawRunnable parent, CouponDrawResult result)
			{
						this.parent = parent;
						this.result = result;
			}
	
			public final void run()
			{
						MyCouponActivity.getProgressDialog(parent.activity).dismiss();
						MyCouponActivity.onCouponDrawn(parent.activity, result.content);
			}
}
