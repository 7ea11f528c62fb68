package unnamed;

import android.content.DialogInterface;

/**
 * Declines a download of a module page: the dialog closes and nothing is fetched.
 */
final class ModulePageDownloadCancelListener implements DialogInterface.OnClickListener {

    ModulePageDownloadCancelListener(ModulePageDownloadListener owner) {
    }

    /**
     * Doing nothing is enough, since the dialog's buttons close the dialog themselves.
     */
    public final void onClick(DialogInterface dialog, int which) {
    }
}
