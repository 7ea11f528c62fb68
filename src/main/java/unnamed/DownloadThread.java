/*
 * Downloads the package on a worker thread into a fixed file under the activity's download
 * directory. It keeps the activity's byte counters up to date and posts a message after each
 * chunk. The final message asks for the install, and it is sent only when the whole stream was
 * saved without an exception.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {

    private DownloadClickListener listener;

    DownloadThread(DownloadClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // The download address is the app's base URL followed by a path taken from a string
            // resource.
            URL url = new URL(UrlBuilder.getBaseUrl(listener.activity, "") + listener.activity.getString(R.string.ums_apk_url));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            InputStream is = conn.getInputStream();
            // This is -1 when the server sends no length.
            listener.activity.totalSize = conn.getContentLength();

            File file = new File(listener.activity.downloadDir + "/umspay.apk");
            FileOutputStream fos = new FileOutputStream(file);
            byte buf[] = new byte[1024];
            // Reset before message 0 is sent, so the first percentage the handler works out starts
            // from zero.
            listener.activity.downloadedSize = 0;
            WeShopPayActivity.sendDownloadMessage(listener.activity, 0);
            do {
                // 循环读取
                int numread = is.read(buf);
                // A read of -1 means the end of the stream and is the loop's only exit.
                if (numread == -1) {
                    break;
                }
                fos.write(buf, 0, numread);
                // The running total is shared with the handler, which turns it into a percentage.
                listener.activity.downloadedSize = numread + listener.activity.downloadedSize;
                // 更新进度条
                WeShopPayActivity.sendDownloadMessage(listener.activity, 1);
            } while (true);
            is.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            WeShopPayActivity.sendDownloadError(listener.activity, listener.activity.getString(R.string.network_connect_failed));
            // Returning here skips the install message, so a failed download never leads to an
            // install.
            return;
        }
        // 安装apk
        WeShopPayActivity.sendDownloadMessage(listener.activity, 2);

    }

}
