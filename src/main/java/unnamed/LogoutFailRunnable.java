/*
 * Runs on the options activity's handler when logout fails or throws. It toasts the logout-failed
 * string and closes the progress dialog opened by the confirm listener, reaching the activity
 * through the parent chain.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.OptionListActivity;

final class LogoutFailRunnable implements Runnable
{
			private LogoutRunnable parent;
			
			LogoutFailRunnable(LogoutRunnable parent)
			{
						this.parent = parent;
			}
	
			public final void run()
			{
						Toast.makeText(parent.parent.parent.adapter.activity, parent.parent.parent.adapter.activity.getString(R.string.logout_failed), Toast.LENGTH_SHORT).show();
						OptionListActivity.getProgressDialog(parent.parent.parent.adapter.activity).dismiss();
			}
}
