package unnamed;

import android.content.Intent;

/**
 * A view's share of its BaseActivity's activity results.
 */
public interface ActivityResultCallback {
    /**
     * Gets the same three values as Activity.onActivityResult, so data may be null.
     */
    void onResult(int requestCode, int resultCode, Intent data);
}
