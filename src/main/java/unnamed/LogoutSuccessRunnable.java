/*
 * Runs on the handler after a successful logout. It clears the app-wide logged-in flag and returns
 * result code 10099 with the isFromUserInfo extra copied from the activity. It then toasts
 * success, finishes the activity and closes the progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.OptionListActivity;

final class LogoutSuccessRunnable implements Runnable
{
			private LogoutRunnable parent;
			
			LogoutSuccessRunnable(LogoutRunnable parent)
			{
						this.parent = parent;
			}
	
			public final void run()
			{
						MyApplication.loggedIn = false;
						Intent intent = new Intent();
						intent.putExtra("isFromUserInfo", parent.parent.parent.adapter.activity.fromUserInfo);
						parent.parent.parent.adapter.activity.setResult(10099, intent);
						Toast.makeText(parent.parent.parent.adapter.activity, parent.parent.parent.adapter.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
						parent.parent.parent.adapter.activity.finish();
						// finish only schedules the activity's close, so its progress dialog can
						// still be dismissed here.
						OptionListActivity.getProgressDialog(parent.parent.parent.adapter.activity).dismiss();
			}
}
