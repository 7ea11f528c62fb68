package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ModulePageView;

/**
 * Asks before any WebView download. The url goes to the confirm listener, and the page view is
 * kept for its activity.
 */
public final class ModulePageDownloadListener implements DownloadListener {
    final ModulePageView modulePageView;

    public ModulePageDownloadListener(ModulePageView pageView) { modulePageView = pageView; }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The dialog is built on the page's activity, the window it shows over.
        new AlertDialog.Builder(ModulePageView.getActivity(modulePageView)).setIcon(R.drawable.ic_launcher).setTitle(R.string.error_title).
        setMessage(R.string.download_start).
        setPositiveButton(R.string.label_ok, new ModulePageDownloadConfirmListener(this, url)).
        setNegativeButton(R.string.label_cancel, new ModulePageDownloadCancelListener(this)).
        show();
    }
}
