package unnamed;

import android.content.DialogInterface;

/**
 * Gives up after a failed load of the home menu: the app closes.
 */
final class LoadErrorCancelListener implements DialogInterface.OnClickListener {

    private final LoadErrorDialogRunnable owner;

    LoadErrorCancelListener(LoadErrorDialogRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // It finishes the activity that loaded the menu and makes no further attempt.
        owner.activity.finish();
    }
}
