package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2060256.MyCouponActivity;

/**
 * Opens a coupon's action when its row is tapped.
 */
public final class CouponItemClickListener implements AdapterView.OnItemClickListener
{
			private MyCouponActivity	activity;
			
			public CouponItemClickListener(MyCouponActivity activity)
			{
						this.activity = activity;
			}
	
			public final void onItemClick(AdapterView adapterView, View view, int position, long id)
			{
					// Rows are shifted by one, so position 0 is not a coupon: the row's coupon is read
					// through the list, from whichever list it shows (the paged or the filtered one);
					// coupons without an action are ignored.
					if(((CouponItem)adapterView.getItemAtPosition(position)).action != null)
						ActionDispatcher.dispatch(MyCouponActivity.getContext(activity), ((CouponItem)adapterView.getItemAtPosition(position)).action, null);
			}
}
