/*
 * Posted by the filtered-list loader when coupons came back. On the handler's thread it shows the
 * list, hides the empty view and sets a new adapter over the activity's filtered coupons, so every
 * successful load builds a fresh adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.MyCouponActivity;

final class CouponShowListRunnable implements Runnable
{
			private CouponLoadRunnable	parent;
			
			CouponShowListRunnable(CouponLoadRunnable parent)
			{
						this.parent = parent;
			}
	
			public final void run()
			{
						MyCouponActivity.getListView(parent.activity).setVisibility(View.VISIBLE);
						MyCouponActivity.getEmptyView(parent.activity).setVisibility(View.GONE);
						MyCouponActivity.getListView(parent.activity).setAdapter(new CouponAdapter(parent.activity, MyCouponActivity.getContext(parent.activity), MyCouponActivity.getFilteredCoupons(parent.activity)));
			}
}
