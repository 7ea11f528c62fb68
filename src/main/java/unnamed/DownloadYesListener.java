/*
 * When the dialog's positive button is pressed, starts an ACTION_VIEW intent for the stored
 * address from the owner's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a confirmed download to the app that opens its address.
 */
final class DownloadYesListener implements DialogInterface.OnClickListener {

    /**
     * The owner's activity is read at click time, not when the listener is built.
     */
    private final DownloadConfirmListener owner;
    private final String url;

    DownloadYesListener(DownloadConfirmListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
