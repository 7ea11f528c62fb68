package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog of a city list that could not be loaded.
 */
final class CityLoadErrorListener implements DialogInterface.OnClickListener {

    /**
     * The task is not stored, so this holds no reference to it.
     */
    CityLoadErrorListener(CityLoadTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
