/*
 * When called, marks the module page's loading as finished through ModulePageView.finishLoading;
 * it keeps no other state.
 */
package unnamed;

import cn.zhui.client2060256.view.ModulePageView;

public final class ModulePageLoadCallback implements Callback {
    private ModulePageView modulePageView;

    public ModulePageLoadCallback(ModulePageView pageView) {
        modulePageView = pageView;
    }

    @Override
    public final void call() {
        ModulePageView.finishLoading(modulePageView);
    }
}
