/*
 * Behaves the same as ModulePageRefreshCallback: each onLoad call reloads the module page through
 * ModulePageView.reloadPage.
 */
package unnamed;

import cn.zhui.client2060256.view.ModulePageView;

public final class ModulePageRefreshCallbackAlt implements LoadCallback {
    private ModulePageView modulePageView;

    public ModulePageRefreshCallbackAlt(ModulePageView pageView) {
        modulePageView = pageView;
    }

    @Override
    public final void onLoad() {
        ModulePageView.reloadPage(modulePageView);
    }
}
