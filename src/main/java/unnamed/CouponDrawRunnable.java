package unnamed;

import android.content.Context;

import cn.zhui.client2060256.MyCouponActivity;

/**
 * Redeems a coupon by key and reports the result through the activity handler.
 */
public final class CouponDrawRunnable implements Runnable
{
			final MyCouponActivity activity;
			private String			couponKey;
			
			public CouponDrawRunnable(MyCouponActivity activity, String couponKey)
			{
						this.activity = activity;
						this.couponKey = couponKey;
			}
	
			public final void run()
			{
						try
						{
									final Context context = MyCouponActivity.getContext(this.activity);
									String key = this.couponKey;
									StringBuilder appBuilder = new StringBuilder();
									appBuilder.append(UrlBuilder.getBaseUrl(context, ""));
									appBuilder.append("/weshop/coupon/WsDrawCoupon.json?key=");
									// The key is appended exactly as entered, without any
									// encoding.
									appBuilder.append(key);
									appBuilder.append(UrlBuilder.getCommonParams(context));
									final CouponDrawResult result = new CouponDrawResult(HttpClient.request(context, appBuilder.toString(), 0, true, false));
									if(result.status.success)
												MyCouponActivity.getHandler(this.activity).post(new CouponDrawSuccessRunnable(this, result));
									else
												MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailRunnable(this, result));
						}
						catch (Exception e)
						{
									// An exception posts nothing, so the progress dialog is not
									// dismissed.
									e.printStackTrace();
						}
			}
}
