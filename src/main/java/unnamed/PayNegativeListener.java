package unnamed;

import android.content.DialogInterface;

/** The cancel button of the "pay plug-in missing" dialog: the user picks another way to pay. */
final class PayNegativeListener implements DialogInterface.OnClickListener {

    PayNegativeListener(PayAsyncTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closing the dialog is the whole action; no plug-in is installed.
        dialog.dismiss();
    }
}
