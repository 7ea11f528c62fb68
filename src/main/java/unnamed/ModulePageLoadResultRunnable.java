/*
 * Carries an unfinished action group from the load thread to the page's handler. There it is
 * passed, with the page's activity, to handleActionGroup.
 */
package unnamed;

import cn.zhui.client2060256.view.ModulePageView;

final class ModulePageLoadResultRunnable implements Runnable {
    private ModulePageLoadRunnable loader;
    private ActionGroup result;

    ModulePageLoadResultRunnable(ModulePageLoadRunnable loadRunnable, ActionGroup actionGroup) {
        loader = loadRunnable;
        result = actionGroup;
    }

    @Override
    public final void run() {
        loader.modulePageView.handleActionGroup(ModulePageView.getActivity(loader.modulePageView), result);
    }
}
