/*
 * Builds the change-password screen. It inflates the changepassword layout into this view, finds
 * the old and new password fields, and wires the submit control to a listener carrying this layout
 * and both fields, then sets the header title. The activity field kept here is how the background
 * request later reaches the activity's handler and preferences.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.ChangePasswordActivity;
import cn.zhui.client2060256.R;

public final class ChangePasswordLayout extends RelativeLayout
{
	final ChangePasswordActivity activity;

	public ChangePasswordLayout(ChangePasswordActivity changepasswordactivity, Context context)
	{
		super(context);
		activity = changepasswordactivity;
		inflate(context, R.layout.changepassword, this);
		EditText oldPasswordEdit = (EditText)findViewById(R.id.oldpassword);
		EditText newPasswordEdit = (EditText)findViewById(R.id.newpassword);
		((TextView)findViewById(R.id.changepassword)).setOnClickListener(new ChangePasswordClickListener(this, changepasswordactivity, oldPasswordEdit, newPasswordEdit));
		changepasswordactivity.setHeader(getResources().getString(R.string.changepassword), null);
	}
}
