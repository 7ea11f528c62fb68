package unnamed;

import android.content.DialogInterface;

/** The dialog's cancel button of UserInfoClickListener: it only closes the dialog. */
final class LoginCancelListener implements DialogInterface.OnClickListener {

    LoginCancelListener(UserInfoClickListener parent) {
    }

    /**
     * Does nothing itself, because an AlertDialog button already closes the dialog.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
