/*
 * Cancel button of the module page's load-error dialog. It finishes the page's activity, reached
 * through the error runnable's loader, rather than only closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.ModulePageView;

final class ModulePageErrorCloseListener implements DialogInterface.OnClickListener {
    private ModulePageErrorRunnable errorRunnable;

    ModulePageErrorCloseListener(ModulePageErrorRunnable runnable) {
        errorRunnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        ModulePageView.getActivity(errorRunnable.loader.modulePageView).finish();
    }
}
