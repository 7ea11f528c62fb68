package unnamed;

import android.os.Bundle;

/**
 * Lets a view write its state when its BaseActivity saves its own.
 */
public interface SaveStateCallback {
    /**
     * Gets the bundle being saved; state written into it is kept.
     */
    void call(Bundle bundle);
}
