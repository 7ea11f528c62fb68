/*
 * Coupon-screen Handler. A message with what equal to 1, as sent by the accept and reject tasks,
 * refreshes the screen; every message then also goes to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2060256.MyCouponActivity;

public final class CouponHandler extends Handler {
	
	private MyCouponActivity activity;
	
	public CouponHandler(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		   if (msg.what == 1) {
			   MyCouponActivity.refresh(activity);
	    }
		super.handleMessage(msg);
	}
}
