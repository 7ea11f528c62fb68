/*
 * Shows either a logout or a login prompt when the user info view is clicked, based on the login
 * string captured at construction. A non-empty string shows a logout confirmation whose yes button
 * goes to UserInfoLogoutConfirmListener. An empty string offers login, register and a third
 * button, each with its own listener that reaches the activity through owner. The activity
 * argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.UserInfoActivity;

final class UserInfoClickListener implements View.OnClickListener {
    final UserInfoView owner;
    private String loginString;

    UserInfoClickListener(UserInfoView owner, UserInfoActivity activity, String loginString)
    {
        this.owner = owner;
        this.loginString = loginString;
    }

    @Override
    public final void onClick(View v) {
        if (!this.loginString.equals("")) {
            new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(R.string.logout_confirm).setPositiveButton(R.string.yes, new UserInfoLogoutConfirmListener(this)).setNegativeButton(R.string.no, new LogoutCancelListener(this)).show();
        }
        else {
            AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this.owner.activity);
            alertbuilder.setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(this.owner.activity.getString(R.string.not_logged_in)).setPositiveButton(R.string.login, new LoginRedirectListener(this)).setNeutralButton(R.string.register, new RegisterRedirectListener(this)).setNegativeButton(2131165268, new LoginCancelListener(this)).show();
        }
    }
}
