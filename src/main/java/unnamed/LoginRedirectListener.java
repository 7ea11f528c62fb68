/*
 * When the dialog button is pressed, opens LoginActivity with the isExtends extra set to true,
 * then finishes the user info activity reached through the parent listener's owner view.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2060256.LoginActivity;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
    private UserInfoClickListener parent;

    LoginRedirectListener(UserInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent();
        intent.setClass(this.parent.owner.activity, LoginActivity.class);
        intent.putExtra("isExtends", true);
        this.parent.owner.activity.startActivity(intent);
        this.parent.owner.activity.finish();
    }
}
