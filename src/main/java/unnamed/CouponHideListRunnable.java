/*
 * Posted by the paged loader when no coupons are held after a load; on the handler's thread it
 * hides the list and shows the empty view instead.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.MyCouponActivity;

final class CouponHideListRunnable implements Runnable
{
			private CouponPageLoadRunnable parent;
			
			CouponHideListRunnable(CouponPageLoadRunnable parent)
			{
						this.parent = parent;
			}
	
			public final void run()
			{
						MyCouponActivity.getListView(parent.activity).setVisibility(View.GONE);
						MyCouponActivity.getEmptyView(parent.activity).setVisibility(View.VISIBLE);
			}
}
