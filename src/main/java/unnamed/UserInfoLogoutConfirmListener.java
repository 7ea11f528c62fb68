/*
 * Logs the user out on confirmation. It clears the in-memory login string and the stored login
 * string, user name and password, sets result 1, resets TSID and haveSend, then finishes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class UserInfoLogoutConfirmListener implements DialogInterface.OnClickListener {
    private UserInfoClickListener parent;

    UserInfoLogoutConfirmListener(UserInfoClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UrlBuilder.loginString = "";
        SharedPreferences.Editor editor = this.parent.owner.activity.getSharedPreferences("login", 0).edit();
        editor.putString("loginstr", "");
        editor.putString("username", "");
        editor.putString("password", "");
        // commit writes the cleared login values synchronously, before the activity is finished
        // below.
        editor.commit();
        this.parent.owner.activity.setResult(1);
        // This is the file named after the package with "_preferences" appended, the name Android
        // uses for default shared preferences; it is written through PreferenceHelper.
        SharedPreferences sp = this.parent.owner.activity.getBaseContext().getSharedPreferences("cn.zhui.client2060256" + "_preferences", 0);
        PreferenceHelper util = new PreferenceHelper(sp);
        util.putString("TSID", "");
        util.putBoolean("haveSend", false);
        this.parent.owner.activity.finish();
    }
}
