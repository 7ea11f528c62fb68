/*
 * Runs on the UI thread after the splash ad is gone. It loads the page whose URL came in the
 * activity's launch intent extra "url".
 */
package unnamed;

import cn.zhui.client2060256.PhoneGap;

final class LoadUrlRunnable implements Runnable {

    private SplashAdTask task;

    LoadUrlRunnable(SplashAdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        String url = task.phoneGap.getIntent().getStringExtra("url");
        PhoneGap.loadPage(task.phoneGap, url);
    }

}
