/*
 * Builds the account info screen from the "login" preferences. It shows the saved username and the
 * password masked, or a not-saved notice when it is empty. The logout control's text switches to
 * the login label when no token is stored, and its click listener gets the token read here.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.UserInfoActivity;

public final class UserInfoView extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoView(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.userinfo, this);
		activity.setHeader(getResources().getString(R.string.info), null);

		SharedPreferences loginSharedPref = activity.getSharedPreferences(
				"login", 0);
		String username = loginSharedPref.getString("username", "");
		String password = loginSharedPref.getString("password", "");

		TextView UserNameText = (TextView) this.findViewById(R.id.User_Name);
		UserNameText.setText(activity.getString(R.string.usertext) + "：" + username);
		TextView UserPassText = (TextView) this.findViewById(R.id.User_Pass);
		if ("".equals(password)) {
			password = activity.getString(R.string.notsaved);
		} else {
			// replaceAll takes "." as a regex for any character other than line breaks, so "abc"
			// becomes "***".
			password = password.replaceAll(".", "*");
		}
		UserPassText.setText(activity.getString(R.string.pass) + "：" + password);

		TextView logout = (TextView) this.findViewById(R.id.logout);
		String loginstr = activity.getSharedPreferences("login", 0).getString(
				"loginstr", "");
		if (loginstr.equals("")) {
			logout.setText(getResources().getString(R.string.login));
		}
		logout.setOnClickListener(new UserInfoClickListener(this, activity,
				loginstr));
	}
}
