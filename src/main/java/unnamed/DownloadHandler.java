/*
 * Turns the download thread's messages into changes on the activity's progress dialog: 0 sets the
 * scale, 1 updates the percentage, -1 shows an error and 2 starts the install. It runs on the
 * given looper, so the dialog is touched on that thread and not on the download thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.WeShopPayActivity;

public final class DownloadHandler extends Handler {

    private WeShopPayActivity activity;

    public DownloadHandler(WeShopPayActivity activity1, Looper looper) {
        super(looper);
        activity = activity1;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            Log.i("msg what", String.valueOf(msg.what));

            // 按消息类型更新下载进度框
            switch (msg.what) {
                case 1:
                    // Percentage from the byte counters, with integer division: 512000 of 1024000
                    // bytes gives 50.
                    int progress = activity.downloadedSize * 100 / activity.totalSize;
                    WeShopPayActivity.getDownloadDialog(activity).setProgress(progress);
                    break;
                case 0:
                    // Sent once before any bytes arrive, so later progress values are read against
                    // a 0-100 scale.
                    WeShopPayActivity.getDownloadDialog(activity).setMax(100);
                    break;

                case -1:
                    // The error text travels in the message bundle under the key "error".
                    String errMsg = msg.getData().getString("error");
                    WeShopPayActivity.getDownloadDialog(activity).setMessage(errMsg);
                    break;

                case 2:
                    // 安装apk
                    WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.dl_tip_installing));
                    // This path must match the file DownloadThread writes, or the install will
                    // find nothing.
                    WeShopPayActivity.installApk(activity, activity.downloadDir + "/umspay.apk");
                    break;

            }

        }
        super.handleMessage(msg);
    }
}
