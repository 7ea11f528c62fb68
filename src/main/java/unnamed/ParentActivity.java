package unnamed;

import android.app.Activity;

/**
 * The activity that a result dialog belongs to, with the action that opened it.
 */
public final class ParentActivity {

    /**
     * Both fields are package-private and final, so classes in this package read them directly;
     * neither is checked for null.
     */
    final Activity activity;
    final ActionItem item;

    public ParentActivity(Activity activity, ActionItem item) {
        this.activity = activity;
        this.item = item;
    }
}
