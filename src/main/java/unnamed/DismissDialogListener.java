/*
 * Click handler that dismisses the dialog given to its constructor and does nothing else when
 * clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2060256.MyCouponActivity;

public final class DismissDialogListener implements View.OnClickListener
{
			private Dialog dialog;	
			
			public DismissDialogListener(MyCouponActivity activity, Dialog dialog)
			{
						this.dialog = dialog;
			}
	
			public final void onClick(View view)
			{
						dialog.dismiss();
			}
}
