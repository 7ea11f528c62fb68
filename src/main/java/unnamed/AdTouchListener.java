/*
 * Closes the splash ad on any touch of its full-screen layout. It cancels the pending timed hide,
 * hides the layout and releases the latch that lets the page load go on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.PhoneGap;

final class AdTouchListener implements View.OnTouchListener {

    private ShowAdRunnable owner;

    AdTouchListener(ShowAdRunnable runnable) {
        super();
        owner = runnable;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        owner.task.phoneGap.handler.removeCallbacks(PhoneGap.getHideAdRunnable(owner.task.phoneGap));
        owner.task.phoneGap.adLayout.setVisibility(8);
        PhoneGap.getAdHiddenLatch().countDown();

        // Returning true consumes the touch, so it never reaches the views underneath.
        return true;
    }
}
