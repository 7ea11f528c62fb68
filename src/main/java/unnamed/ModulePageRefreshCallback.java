/*
 * Load callback whose onLoad reloads the module page by calling ModulePageView.reloadPage; it
 * keeps only the page reference.
 */
package unnamed;

import cn.zhui.client2060256.view.ModulePageView;

public final class ModulePageRefreshCallback implements LoadCallback {
    private ModulePageView modulePageView;

    public ModulePageRefreshCallback(ModulePageView pageView) {
        modulePageView = pageView;
    }

    @Override
    public final void onLoad() {
        ModulePageView.reloadPage(modulePageView);
    }
}
