/*
 * Runs PhoneGap's content preparation on the UI thread while the splash ad may still be showing.
 */
package unnamed;

import cn.zhui.client2060256.PhoneGap;

final class PrepareContentRunnable implements Runnable {

    private SplashAdTask task;

    PrepareContentRunnable(SplashAdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        PhoneGap.prepareContent(task.phoneGap);
    }
}
