/*
 * Shows the loaded module data in one of two ways. Non-empty html is loaded into the WebView with
 * the base url from UrlBuilder, and the content view is hidden. Otherwise the content view gets
 * the background colour, a background image task and the renderer's output, and loading is cleared
 * here. Both paths then call finishLoading.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.ModulePageView;

public final class ModulePageUpdateRunnable implements Runnable {
    private ModulePageView modulePageView;

    public ModulePageUpdateRunnable(ModulePageView pageView) {
        modulePageView = pageView;
    }

    @Override
    public final void run() {
        if(!ModulePageView.getModuleData(modulePageView).html.equals("")) {
            ModulePageView.getContentView(modulePageView).setVisibility(View.GONE);
            ModulePageView.getWebView(modulePageView).setVisibility(View.VISIBLE);
            ModulePageView.getWebView(modulePageView).loadDataWithBaseURL(UrlBuilder.getBaseUrl(ModulePageView.getActivity(modulePageView), ""), ModulePageView.getModuleData(modulePageView).html, "text/html", "utf-8", "");
        } else {
            ModulePageView.getWebView(modulePageView).setVisibility(View.GONE);
            ModulePageView.getContentView(modulePageView).setVisibility(View.VISIBLE);
            // A colour of 0 counts as unset, so a fully transparent background cannot be applied
            // this way.
            if(ModulePageView.getModuleData(modulePageView).backgroundColor != 0) {
                ModulePageView.getContentView(modulePageView).setBackgroundColor(ModulePageView.getModuleData(modulePageView).backgroundColor);
            }
            if(ModulePageView.getModuleData(modulePageView).imageUrl != null && !ModulePageView.getModuleData(modulePageView).imageUrl.equals("")) {
                new ModuleBackgroundTask(ModulePageView.getActivity(modulePageView), ModulePageView.getContentView(modulePageView), ModulePageView.getModuleData(modulePageView).imageUrl).execute();
            }
            ModulePageView.getRenderer(modulePageView).render(ModulePageView.getModuleData(modulePageView), ModulePageView.getActivity(modulePageView));
            ModulePageView.setLoading(modulePageView, false);
        }

        ModulePageView.finishLoading(modulePageView);
    }
}
