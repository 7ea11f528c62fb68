package unnamed;

import android.app.AlertDialog;
import android.view.View;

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
            new AlertDialog.Builder(this.owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165378).setPositiveButton(2131165221, new LogoutConfirmListener2(this)).setNegativeButton(2131165222, new LogoutCancelListener(this)).show();
        }
        else {
            AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this.owner.activity);
            alertbuilder.setIcon(2130837672).setTitle(2131165224).setMessage(this.owner.activity.getString(2131165727)).setPositiveButton(2131165228, new LoginRedirectListener(this)).setNeutralButton(2131165267, new RegisterRedirectListener(this)).setNegativeButton(2131165268, new LoginCancelListener(this)).show();
        }
    }
}
