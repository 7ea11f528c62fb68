/*
 * Background job that redeems a coupon key: it requests the draw endpoint with the URL-encoded key
 * plus the common parameters and parses the reply into a draw result. The outcome goes back
 * through the activity's handler. On success, a runnable passes the reply's content on; otherwise,
 * a runnable shows the server message. Both of them close the progress dialog first.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.zhui.client2060256.MyCouponActivity;
import cn.zhui.client2060256.R;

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
									// The key is URL-encoded, so all it holds stays the key.
									appBuilder.append(URLEncoder.encode(key));
									appBuilder.append(UrlBuilder.getCommonParams(context));
									final CouponDrawResult result = new CouponDrawResult(HttpClient.request(context, appBuilder.toString(), 0, true, false));
									if(result.status.success)
												MyCouponActivity.getHandler(this.activity).post(new CouponDrawSuccessRunnable(this, result));
									else
												MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailRunnable(this, result));
						}
						catch (Exception e)
						{
									// An exception closes the progress dialog and says the server
									// could not be reached.
									e.printStackTrace();
									// The dismiss is posted to the handler so that it runs on the
									// handler's thread rather than on this worker thread.
									MyCouponActivity.getHandler(this.activity).post(() -> MyCouponActivity.getProgressDialog(this.activity).dismiss());
									ActionDispatcher.showMessage(this.activity, this.activity.getString(R.string.request_timeout), null);
						}
			}
}
