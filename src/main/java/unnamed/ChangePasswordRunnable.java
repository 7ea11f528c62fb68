/*
 * Worker-thread body for a password change. It builds the edit URL from both fields, sends it, and
 * posts the server's message back through the activity's handler. On success it also blanks the
 * saved password and closes the screen. Any exception is posted to the handler instead.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client2060256.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRunnable implements Runnable
{
	final ChangePasswordClickListener listener;

	ChangePasswordRunnable(ChangePasswordClickListener clistener)
	{
		listener = clistener;
	}

	public final void run()
	{
		try
		{
			String oldpassword = listener.oldPassword.getText().toString();
			String newpassword = listener.newPassword.getText().toString();
			ChangePasswordActivity activity = listener.layout.activity;
			// Both passwords are URL-encoded into the query string, and the common parameters are
			// appended last.
			String url = UrlBuilder.getBaseUrl(activity, "") + "/passport/UserPswEdit." + UrlBuilder.extension + "?OldPassWord=" + URLEncoder.encode(oldpassword) + "&NewPassWord=" + URLEncoder.encode(newpassword) + UrlBuilder.getCommonParams(activity);
			PasswordChangeResponse response = new PasswordChangeResponse(HttpClient.request(activity, url, 0, false, true));
			// The message is posted whether or not the change succeeded; only the success branch
			// below touches preferences.
			ChangePasswordActivity.getHandler(listener.layout.activity).post(new ChangePasswordResultPoster(this, response.status.message));
			if (response.status.success)
			{
				SharedPreferences.Editor editor = listener.layout.activity.getSharedPreferences("login", 0).edit();
				editor.putString("password", "");
				editor.commit();
				listener.layout.activity.finish();
			}
		}
		catch (Exception exception)
		{
			ChangePasswordActivity.getHandler(listener.layout.activity).post(new ChangePasswordErrorPoster(this, exception));
		}
	}
}
