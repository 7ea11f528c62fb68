package unnamed;

import android.webkit.DownloadListener;

/**
 * A download of the HTML app's page asks first, as in the app's other web views.
 */
final class HtmlDownloadListener implements DownloadListener {

    /**
     * setup is not kept. Each download goes to a new DownloadStartListener made with null.
     */
    HtmlDownloadListener(HtmlModeSetup setup) {
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new DownloadStartListener(null).onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
