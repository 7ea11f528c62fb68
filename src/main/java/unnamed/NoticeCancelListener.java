package unnamed;

import android.content.DialogInterface;

/**
 * Closes the notice without marking it read, so it is shown again at the next start.
 */
final class NoticeCancelListener implements DialogInterface.OnClickListener {

    NoticeCancelListener(NoticeDialogRunnable owner) {
    }

    /**
     * Nothing is saved here, and that is what lets the notice return.
     */
    public final void onClick(DialogInterface dialog, int which) {
    }
}
