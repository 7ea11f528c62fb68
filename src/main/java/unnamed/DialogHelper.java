package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/** Dialogs of the pay screens, shown at once. */
public final class DialogHelper {

    /**
     * Only static helpers, so there are no instances.
     */
    private DialogHelper() {
    }

    /** A spinner with message while a plug-in works; title may be null. */
    public static AlertDialog createProgressDialog(Activity activity, String title, String message, boolean cancelable) {
        // The dialog is shown before it returns, so the caller must dismiss it. With cancelable
        // false, back does not close it.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /** A message with its title and icon, and an OK button that closes it. */
    public static AlertDialog showAlert(Activity activity, String title, String message, int icon) {
        // A null listener still closes the dialog on OK. The returned dialog is already showing.
        return new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
