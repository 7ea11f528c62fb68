/*
 * Rejects one coupon on the server from a background Runnable. It builds the WsRejectCoupon.json
 * URL from the base URL, the logId and the common parameters, sends the request and parses the
 * JSON reply. On success it sends a message with what set to 1 to the coupon screen's handler, and
 * CouponHandler then refreshes the screen. Any failure is only printed.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client2060256.MyCouponActivity;

public final class RejectCouponTask implements  Runnable {
	
	private MyCouponActivity activity;
    private int logId;
	
	public RejectCouponTask(MyCouponActivity activity, int logId)  {
		this.activity = activity;
		this.logId = logId;
	}
	
	public final void run() {
		try {
            StringBuilder builder = new StringBuilder();

            Context context = MyCouponActivity.getCouponContext(activity);
            String baseUrl = UrlBuilder.getBaseUrl(context, "");
            String params = UrlBuilder.getCommonParams(context);
            int id = logId;

            builder.append(baseUrl);
            builder.append("/weshop/coupon/WsRejectCoupon.json?");
            builder.append("logId=" + id);
            builder.append(params);

            String url = builder.toString();
            ActionGroup2 group = new ResultHolder(new org.json.JSONObject(HttpClient.request(context, url, 0, true, false))).status;

            // On a failed status nothing is sent, so the screen keeps its current list.
            if(group.success) {
            	Message message = new Message();
           	    message.what = 1;
           	    MyCouponActivity.getHandler(activity).sendMessage(message);
            }
        } catch(Exception e) {
        	e.printStackTrace();
        }
	}
}
