package unnamed;

import android.content.DialogInterface;

/**
 * Closes the shake's error dialog; the next shake asks the server again.
 */
final class ShakeRetryListener implements DialogInterface.OnClickListener {

    ShakeRetryListener(ShakeErrorRunnable owner) {
    }

    /**
     * Does nothing itself; pressing the button already closes the dialog.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
