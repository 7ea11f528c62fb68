package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2060256.MyApplication;

/** Hands a confirmed web view download to the app that opens its address. */
final class DownloadUrlConfirmListener implements DialogInterface.OnClickListener {

    private final String url;

    /** owner is the web view's download listener; it is not kept. */
    DownloadUrlConfirmListener(Object owner, String url) {
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
