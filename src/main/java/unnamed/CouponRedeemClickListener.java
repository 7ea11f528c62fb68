/*
 * Click handler for the redeem dialog's confirm button: non-empty input starts a coupon draw with
 * the typed text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client2060256.MyCouponActivity;

public final class CouponRedeemClickListener implements View.OnClickListener
{
			private MyCouponActivity activity;
			private EditText input;
			private Dialog dialog;
	
			public CouponRedeemClickListener(MyCouponActivity activity, EditText input, Dialog dialog)
			{
						this.activity = activity;
						this.input = input;
						this.dialog = dialog;
			}
	
			public final void onClick(View view)
			{
						if(input.getText().length() > 0 && !input.getText().equals(""))
						{
									MyCouponActivity.drawCoupon(activity, input.getText().toString());
						}
						// The dialog is dismissed whether or not a draw was started, so confirming
						// with empty input just closes it.
						dialog.dismiss();
			}
}
