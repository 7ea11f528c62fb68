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
		String s = usernameText.getText().toString().trim();
		String s1 = passwordText.getText().toString().trim();
		if (s != null && s1 != null && !s.equals("") && !s1.equals(""))
		{
			(new Thread(new LoginRunnable(this, s, s1))).start();
			return;
		} else
		{
			return;
		}
	}
}
