package unnamed;

import android.content.DialogInterface;

/**
 * The no of a web page's download question: the dialog closes and nothing is fetched.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {

    /** owner is the listener that asked. */
    DownloadCancelListener(Object owner) {
    }

    /**
     * No work: the dialog closes on any of its buttons by itself.
     */
    public final void onClick(DialogInterface dialog, int which) {
    }
}
