package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2060256.MyApplication;

/**
 * A confirmed download of the embedded web view goes to the app that opens its address.
 */
final class DownloadConfirmListener2 implements DialogInterface.OnClickListener {

    private final String url;

    DownloadConfirmListener2(DownloadStartListener owner, String url) {
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
