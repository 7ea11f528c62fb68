package unnamed;

import android.content.DialogInterface;

/** Declines a web view download: the dialog closes and nothing is fetched. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {

    /** owner is the web view's download listener; it is not kept. */
    DownloadCancelListener(Object owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
