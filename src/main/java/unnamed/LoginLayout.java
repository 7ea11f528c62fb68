/*
 * Builds the login screen. It inflates the login layout, finds the username and password fields,
 * gives both and this layout to a LoginClickListener on the login button, then sets the header
 * title. LoginRunnable reaches the activity through the activity field kept here.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.LoginActivity;
import cn.zhui.client2060256.R;

public final class LoginLayout extends RelativeLayout
{
	final LoginActivity activity;
	
	public LoginLayout(LoginActivity loginactivity,Context context)
	{
		super(context);
		activity = loginactivity;
		inflate(context, R.layout.login, this);
		EditText usernameEdit = (EditText)findViewById(R.id.username);
		EditText passwordEdit = (EditText)findViewById(R.id.password);
		((TextView)findViewById(R.id.login_login)).setOnClickListener(new LoginClickListener(this, loginactivity, usernameEdit, passwordEdit));
		loginactivity.setHeader(getResources().getString(R.string.login), null);
	}
}
