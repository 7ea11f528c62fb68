/*
 * Positive button of the logout confirmation: shows the activity's progress dialog, then starts a
 * new thread for the logout request so the network call stays off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener
{
			final AccountRowClickListener parent;
			
			LogoutConfirmListener(AccountRowClickListener parent)
			{
						this.parent = parent;
			}
	
			public final void onClick(DialogInterface dialog, int which)
			{
						OptionListActivity.getProgressDialog(parent.adapter.activity).show();
						(new Thread(new LogoutRunnable(this))).start();
			}
}
