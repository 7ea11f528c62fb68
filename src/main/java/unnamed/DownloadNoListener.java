package unnamed;

import android.content.DialogInterface;

/**
 * Declines a download: the dialog closes and nothing is fetched.
 */
final class DownloadNoListener implements DialogInterface.OnClickListener {

    DownloadNoListener(DownloadConfirmListener owner) {
    }

    /**
     * No work: the dialog closes by itself and nothing is fetched.
     */
    public final void onClick(DialogInterface dialog, int which) {
    }
}
