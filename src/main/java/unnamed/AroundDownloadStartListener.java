/*
 * Turns each download a web view starts into a confirmation dialog over the current activity; the
 * positive button hands the URL to DownloadConfirmListener2 and the negative one goes to
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAroundDetailView;

public final class AroundDownloadStartListener implements DownloadListener {
    public AroundDownloadStartListener(WeShopAroundDetailView weShopAroundDetailView) {

    }

    @Override
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        // Only the URL is passed on; the user agent, disposition, MIME type and length are
        // dropped.
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.tab_icon).setTitle(R.string.download_notice).setMessage(R.string.network_download_tip).setPositiveButton(R.string.download, new DownloadConfirmListener2(this, url)).setNegativeButton(R.string.no_download, new DownloadCancelListener(this)).show();
    }
}
