/*
 * Shows the module page's load-error dialog with the exception's message; ModulePageLoadRunnable
 * posts it to the page's error handler after a failed load. Retry reloads through
 * ModulePageRetryListener, and Cancel finishes the activity through ModulePageErrorCloseListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ModulePageView;

final class ModulePageErrorRunnable implements Runnable {
    final ModulePageLoadRunnable loader;
    private Exception error;

    ModulePageErrorRunnable(ModulePageLoadRunnable loadRunnable, Exception err) {
        loader = loadRunnable;
        error = err;
    }

    @Override
    public final void run() {
        AlertDialog dialog = new AlertDialog.Builder(ModulePageView.getActivity(loader.modulePageView)).setIcon(R.drawable.ic_launcher).setTitle(R.string.error_title).setMessage(error.getMessage()).
            setPositiveButton(R.string.default_retry, new ModulePageRetryListener(this)).
            setNegativeButton(R.string.default_cancel, new ModulePageErrorCloseListener(this)).create();
        dialog.show();
    }
}
