/*
 * Dialog button handler for a payment result: dismisses the dialog, sets the activity's result to
 * the action's uiControl value and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.PaylistActivity;

public final class PayResultDialogListener implements android.content.DialogInterface.OnClickListener
{
			private PaylistActivity activity;
			
			public PayResultDialogListener(PaylistActivity activity)
			{
						this.activity = activity;
			}
			
			public final void onClick(DialogInterface dialog, int which)
			{
						dialog.dismiss();
						activity.setResult(activity.action.uiControl);
						activity.finish();
			}
}
