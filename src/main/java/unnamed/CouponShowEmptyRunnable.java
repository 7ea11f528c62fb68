/*
 * Posted by the filtered-list loader when its list is null or empty; on the handler's thread it
 * hides the list and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.MyCouponActivity;

final class CouponShowEmptyRunnable implements Runnable
{
			private CouponLoadRunnable	parent;
			
			CouponShowEmptyRunnable(CouponLoadRunnable parent)
			{
						this.parent = parent;
			}
	
			public final void run()
			{
						MyCouponActivity.getListView(parent.activity).setVisibility(View.GONE);
						MyCouponActivity.getEmptyView(parent.activity).setVisibility(View.VISIBLE);
			}
}
