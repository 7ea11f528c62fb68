/*
 * Background fetch of the user's coupon list with the filter ft=-2, stored in the activity as the
 * filtered coupons. On success it posts a runnable that shows the list when that list has entries,
 * or one that shows the empty view when it is null or empty. An unsuccessful status or an
 * exception posts nothing, so the screen stays as it was.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client2060256.MyCouponActivity;

public final class CouponLoadRunnable implements Runnable
{
			final MyCouponActivity	activity;
			
			public CouponLoadRunnable(MyCouponActivity activity)
			{
						this.activity = activity;
			}
	
			public final void run()
			{
						try
						{
									final Context context = MyCouponActivity.getContext(activity);
									String appBuilder = UrlBuilder.getBaseUrl(context, "");
									String appendUrl = (new StringBuilder()).append(appBuilder).append("/weshop/coupon/wsusercouponlist.json?ft=-2").append(UrlBuilder.getCommonParams(context)).toString();
									final CouponListResult result = new CouponListResult(HttpClient.request(context, appendUrl, 0, true, false));
									if(result.status.success)
									{
												MyCouponActivity.setFilteredCoupons(activity, result.coupons);
												if(MyCouponActivity.getFilteredCoupons(activity) != null && MyCouponActivity.getFilteredCoupons(activity).size() > 0)
													MyCouponActivity.getHandler(activity).post(new CouponShowListRunnable(this));
												else
													MyCouponActivity.getHandler(activity).post(new CouponShowEmptyRunnable(this));
									}
						}
						catch(Exception e)
						{
									e.printStackTrace();
						}
			}
}
