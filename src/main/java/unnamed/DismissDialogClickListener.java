/*
 * Click listener that closes the given dialog and then refreshes the coupon screen, so the list is
 * reloaded once the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2060256.MyCouponActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
	
	private MyCouponActivity activity;
	private Dialog dialog;
	
	public DismissDialogClickListener(MyCouponActivity activity, Dialog dialog) {
	    this.activity = activity;
	    this.dialog = dialog;
	}
	
	public final void onClick(View view) {
		dialog.dismiss();
		MyCouponActivity.refresh(activity);
	}
}
