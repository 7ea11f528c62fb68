package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog that says a city has no districts.
 */
final class CityNoSubcityListener implements DialogInterface.OnClickListener {

    /**
     * The task is not stored; dismissing the dialog is all this listener does.
     */
    CityNoSubcityListener(CityLoadTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
