/*
 * Intercepts a WebView download request and asks the user to confirm it. The yes listener receives
 * this listener and the download URL, and the other download arguments are not passed on.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.main;

public final class DownloadConfirmListener
    implements DownloadListener
{

    public DownloadConfirmListener(main main1)
    {
        activity = main1;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        (new AlertDialog.Builder(activity)).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(R.string.download_confirm).setPositiveButton(R.string.yes, new DownloadYesListener(this, url)).setNegativeButton(R.string.no, new DownloadNoListener(this)).show();
    }

    final main activity;
}
