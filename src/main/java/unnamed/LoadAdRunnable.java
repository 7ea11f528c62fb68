package unnamed;

import cn.zhui.client2060256.PhoneGap;

final class LoadAdRunnable implements Runnable {

    private SplashAdTask task;

    LoadAdRunnable(SplashAdTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        PhoneGap.prepareContent(task.phoneGap);
    }
}
