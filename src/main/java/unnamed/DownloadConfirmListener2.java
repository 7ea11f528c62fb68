package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2060256.MyApplication;

/**
 * The yes of a web page's download question: the app that opens the address fetches it.
 */
final class DownloadConfirmListener2 implements DialogInterface.OnClickListener {

    private final String url;

    /** owner is the listener that asked; the download goes to the activity on screen. */
    DownloadConfirmListener2(Object owner, String url) {
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // This starts from the activity on screen at click time, not from the one that asked, so
        // MyApplication.currentActivity must be set.
        MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
