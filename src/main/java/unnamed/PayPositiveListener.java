package unnamed;

import android.content.DialogInterface;

/** The confirm button of the "pay plug-in missing" dialog: installs the UnionPay-style plug-in. */
final class PayPositiveListener implements DialogInterface.OnClickListener {

    private final PayAsyncTask task;

    PayPositiveListener(PayAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before installPlugin runs, so the dialog is closed even if the install call
        // throws.
        dialog.dismiss();
        PayCheck.installPlugin(task.activity);
    }
}
