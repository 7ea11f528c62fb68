/*
 * Submits a registration request with the URL-encoded username, password, optional phone and
 * email, and UrlBuilder's common parameters. On success it keeps the returned token in
 * UrlBuilder.loginString and the "login" preferences, marks the application logged in, and
 * finishes the registration activity with result -1. Any exception is only printed.
 */
package unnamed;

import cn.zhui.client2060256.MyApplication;

import android.content.SharedPreferences;

import cn.zhui.client2060256.RegActivity;

import java.net.URLEncoder;

final class RegisterTask implements Runnable {
	private RegSubmitListener listener;
	private String username;
	private String password;
	private String phone;
	private String email;

	RegisterTask(RegSubmitListener listener, String username, String password, String phone, String email) {
		this.listener = listener;
		this.username = username;
		this.password = password;
		this.phone = phone;
		this.email = email;
	}

	@Override
	public final void run() {
		try {
			RegActivity activity = this.listener.form.activity;
			String url = UrlBuilder
					.getBaseUrl(activity, "")
					+ "/passport/UserReg."
					+ UrlBuilder.extension
					+ "?UserName=" + URLEncoder.encode(username)
					+ "&PassWord=" + URLEncoder.encode(password)
					+ UrlBuilder.getCommonParams(activity);
			// Phone and email are appended only when non-null and non-empty.
			if (phone != null && !phone.equals(""))
				url += "&UserPhone=" + URLEncoder.encode(phone);

			if (email != null && !email.equals(""))
				url += "&UserEmail=" + URLEncoder.encode(email);

			LoginResponse regRep = new LoginResponse(HttpClient.request(
					activity, url, 0, false, true));
			if (regRep.status.success) {
				UrlBuilder.loginString = regRep.token;
				MyApplication.loggedIn = true;
				SharedPreferences.Editor editor = this.listener.form.activity
						.getSharedPreferences("login", 0).edit();
				editor.putString("loginstr", regRep.token);
				editor.putString("username", this.username);
				// Stored empty, which UserInfoView shows as not saved.
				editor.putString("password", "");
				editor.commit();
				this.listener.form.activity.setResult(-1);
				this.listener.form.activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
