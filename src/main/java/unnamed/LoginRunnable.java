/*
 * Worker-thread body for logging in. It builds the login URL with the URL-encoded username and
 * password plus the common parameters, sends it, and parses the reply. On success it shares the
 * returned token through UrlBuilder.loginString and marks the application as logged in. It also
 * saves the token and username in the "login" preferences with the stored password blanked, sets
 * RESULT_OK and closes the screen.
 */
package unnamed;

import cn.zhui.client2060256.MyApplication;

import android.content.SharedPreferences;

import cn.zhui.client2060256.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable
{
	final LoginClickListener listener;
	
	private String username;
	private String password;

	LoginRunnable(LoginClickListener loginclicklistener, String username, String password)
	{
		listener = loginclicklistener;
		this.username = username;
		this.password = password;
	}

	public final void run()
	{
		try
		{
			LoginActivity loginactivity = listener.layout.activity;
			String url = new StringBuilder()
					.append(UrlBuilder.getBaseUrl(loginactivity, ""))
					.append("/passport/UserLogin.")
					.append(UrlBuilder.extension)
					.append("?u=")
					.append(URLEncoder.encode(username))
					.append("&p=")
					.append(URLEncoder.encode(password))
					.append(UrlBuilder.getCommonParams(loginactivity))
					.toString();
			LoginResponse response = new LoginResponse(HttpClient.request(loginactivity, url, 0, false, true));
			if (response.status.success)
			{
				UrlBuilder.loginString = response.token;
				MyApplication.loggedIn = true;
				SharedPreferences.Editor editor = listener.layout.activity.getSharedPreferences("login", 0).edit();
				editor.putString("loginstr", response.token);
				editor.putString("username", username);
				editor.putString("password", "");
				editor.commit();
				listener.layout.activity.setResult(-1);
				listener.layout.activity.finish();
			} else
			{
				// A rejected login is passed with its whole response to the UI thread through the
				// activity's handler; an exception takes the same route through LoginErrorPoster.
				LoginActivity.getHandler(listener.layout.activity).post(new LoginResultPoster(this, response));
			}
		}
		catch (Exception exception)
		{
			LoginActivity.getHandler(listener.layout.activity).post(new LoginErrorPoster(this, exception));
		}
		
	}
}
