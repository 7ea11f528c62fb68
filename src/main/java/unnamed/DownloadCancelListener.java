package unnamed;

import android.content.DialogInterface;

/**
 * Declines a web view's download: the dialog closes and nothing is fetched. The owner is the
 * download listener that asked.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {

    DownloadCancelListener(Object owner) {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
