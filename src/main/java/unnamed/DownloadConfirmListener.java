package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2060256.main;

/**
 * Asks the user before any WebView download starts.
 */
public final class DownloadConfirmListener
    implements DownloadListener
{

    public DownloadConfirmListener(main main1)
    {
        activity = main1;
    }

    /**
     * Only the url is passed on; the other download details are not used.
     */
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        (new AlertDialog.Builder(activity)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadYesListener(this, url)).setNegativeButton(2131165222, new DownloadNoListener(this)).show();
    }

    final main activity;
}
