/*
 * Handles a tap on the splash ad image when the ad is clickable. It dispatches the first
 * configured action, then hides the ad layout and releases the latch the splash thread is waiting
 * on.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.PhoneGap;

final class AdClickListener implements View.OnClickListener {

    private AdImageLoader task;

    AdClickListener(AdImageLoader task) {
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        // With no configured actions the tap does nothing, and the ad stays until the timed hide
        // runs.
        if (task.items.size() > 0) {
            ActionItem item = (ActionItem)task.items.get(0);
            ActionDispatcher.dispatch(task.phoneGap, item, null);
            // The pending hide is cancelled so it cannot run a second time against a layout that
            // is already gone.
            task.phoneGap.handler.removeCallbacks(PhoneGap.getHideAdRunnable(task.phoneGap));
            task.phoneGap.adLayout.setVisibility(8);
            PhoneGap.getAdHiddenLatch().countDown();
        }
    }
}
