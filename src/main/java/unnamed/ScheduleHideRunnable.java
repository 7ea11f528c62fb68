/*
 * Schedules the timed hide of the splash ad. It posts PhoneGap's hide runnable to run after the
 * configured display time.
 */
package unnamed;

import cn.zhui.client2060256.PhoneGap;

final class ScheduleHideRunnable implements Runnable {

    private SplashAdTask task;

    ScheduleHideRunnable(SplashAdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // AdClickListener and AdTouchListener cancel this same runnable when the user closes the
        // ad early.
        task.phoneGap.handler.postDelayed(PhoneGap.getHideAdRunnable(task.phoneGap), task.phoneGap.adConfig.displayMillis);
    }
}
