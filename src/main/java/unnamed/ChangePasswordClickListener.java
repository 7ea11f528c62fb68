/*
 * Holds the layout and both password fields, and on each click starts a new thread running
 * ChangePasswordRunnable. That runnable reads these fields and sends the request off the UI
 * thread, reaching the activity through the layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2060256.ChangePasswordActivity;

final class ChangePasswordClickListener
implements android.view.View.OnClickListener
{
	final ChangePasswordLayout layout;
	final EditText oldPassword;
	final EditText newPassword;
	
	ChangePasswordClickListener(ChangePasswordLayout c_layout, ChangePasswordActivity c_activity, EditText editText, EditText editText1)
	{
		layout = c_layout;
		oldPassword = editText;
		newPassword = editText1;
	}

	public final void onClick(View view)
	{
		(new Thread(new ChangePasswordRunnable(this))).start();
	}
}
