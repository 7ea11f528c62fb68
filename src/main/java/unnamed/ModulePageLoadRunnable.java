/*
 * Loads a module page off the main thread and routes the outcome. An unfinished action group goes
 * to the page's handler as a ModulePageLoadResultRunnable, and a finished one ends the load in
 * place. Any exception clears the loading flag, dismisses progress and posts a
 * ModulePageErrorRunnable to the separate error handler.
 */
package unnamed;

import cn.zhui.client2060256.view.ModulePageView;

public final class ModulePageLoadRunnable implements Runnable {
    final ModulePageView modulePageView;

    public ModulePageLoadRunnable(ModulePageView pageView) {
        modulePageView = pageView;
    }

    @Override
    public final void run() {
        try {
            // Prevents two loads at once. The flag is checked and set under the page's lock before
            // the fetch starts.
            synchronized(modulePageView) {
                if(ModulePageView.isLoading(modulePageView)) {
                    return;
                }
                ModulePageView.setLoading(modulePageView, true);
            }
            // The fetch uses the page's id and parameter, and the result is stored on the page
            // before its action is read.
            ModulePageView.setLoadResult(modulePageView, Api.loadModulePage(ModulePageView.getActivity(modulePageView), ModulePageView.getPageId(modulePageView), ModulePageView.getPageParam(modulePageView)));
            if(!ModulePageView.getModuleData(modulePageView).action.finished) {
                ActionGroup actionGroup = ModulePageView.getModuleData(modulePageView).action;
                ModulePageView.getHandler(modulePageView).post(new ModulePageLoadResultRunnable(this, actionGroup));
            } else {
                // On success this method leaves the loading flag set; only the failure path below
                // clears it here.
                ModulePageView.onLoadFinished(modulePageView);
                ModulePageView.getProgressDialog(modulePageView).dismiss();
            }
        } catch(Exception e) {
            e.printStackTrace();
            ModulePageView.setLoading(modulePageView, false);
            ModulePageView.getProgressDialog(modulePageView).dismiss();
            ModulePageView.getErrorHandler(modulePageView).post(new ModulePageErrorRunnable(this, e));
        }
    }
}
