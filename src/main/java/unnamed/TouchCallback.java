package unnamed;

import android.view.MotionEvent;

/**
 * A view's share of the touches on its BaseActivity.
 */
public interface TouchCallback {
    /**
     * Each event arrives as is; with no return value it cannot be consumed here.
     */
    void onTouch(MotionEvent event);
}
