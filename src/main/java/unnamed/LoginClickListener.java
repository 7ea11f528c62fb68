/*
 * On click, trims the username and password fields. Only when both are non-empty does it start a
 * new thread running LoginRunnable with them; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2060256.LoginActivity;

final class LoginClickListener implements android.view.View.OnClickListener
{
	final LoginLayout layout;
	private EditText usernameText;
	private EditText passwordText;

	LoginClickListener(LoginLayout loginlayout, LoginActivity loginactivity, EditText edittext, EditText edittext1)
	{
		layout = loginlayout;
		usernameText = edittext;
		passwordText = edittext1;
	}

	public final void onClick(View view)
	{
		// Because of trimming, input of only spaces counts as empty, and "  bob " is sent as
		// "bob".
		String username = usernameText.getText().toString().trim();
		String password = passwordText.getText().toString().trim();
		if (username != null && password != null && !username.equals("") && !password.equals(""))
		{
			(new Thread(new LoginRunnable(this, username, password))).start();
			return;
		} else
		{
			return;
		}
	}
}
