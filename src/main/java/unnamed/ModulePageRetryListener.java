/*
 * Retry button of the module page's error dialog. It shows the progress dialog, then reruns the
 * page's load runnable on a new thread, so a dismiss from that thread cannot come before the show.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.ModulePageView;

final class ModulePageRetryListener implements DialogInterface.OnClickListener {
    private ModulePageErrorRunnable errorRunnable;

    ModulePageRetryListener(ModulePageErrorRunnable runnable) {
        errorRunnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getProgressDialog(errorRunnable.loader.modulePageView).show();
        new Thread(ModulePageView.getLoadRunnable(errorRunnable.loader.modulePageView)).start();
    }
}
