/*
 * Runs on the coupon activity's handler after a draw request returns an unsuccessful status:
 * closes the progress dialog and toasts the status message from the server's reply.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.MyCouponActivity;

final class CouponDrawFailRunnable implements Runnable
{
			private CouponDrawRunnable	parent;
			private CouponDrawResult	result;
			
			CouponDrawFailRunnable(CouponDrawRunnable parent, CouponDrawResult result)
			{
						this.parent = parent;
						this.result = result;
			}
	
			public final void run()
			{
						MyCouponActivity.getProgressDialog(parent.activity).dismiss();
						Toast.makeText(MyCouponActivity.getContext(parent.activity), result.status.message, Toast.LENGTH_SHORT).show();
			}
}
