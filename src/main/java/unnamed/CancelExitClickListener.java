package unnamed;

import android.content.DialogInterface;

/**
 * Stays in the HTML app: the exit dialog just closes.
 */
final class CancelExitClickListener implements DialogInterface.OnClickListener {

    /**
     * The owner is not kept.
     */
    CancelExitClickListener(HtmlDragTouchListener owner) {
    }

    /**
     * Left empty because an AlertDialog button closes the dialog by itself.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
