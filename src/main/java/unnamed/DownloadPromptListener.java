/*
 * Download listener for the content WebView that asks before any download. It shows a yes/no alert
 * on MyApplication.currentActivity. The yes button gets the download URL through
 * DownloadConfirmListener2, and the no button goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ContentShowView;

public final class DownloadPromptListener
  implements DownloadListener
{
  private ContentShowView view;

  public DownloadPromptListener(ContentShowView paramContentShowView)
  {
    this.view = paramContentShowView;
  }

  @Override
  public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    // Only the URL argument is passed on; the user agent, content disposition, MIME type and
    // length are not used.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(this.view.context.getString(R.string.download_confirm)).setPositiveButton(R.string.yes, new DownloadConfirmListener2(this, paramString1)).setNegativeButton(R.string.no, new DownloadCancelListener(this)).show();
  }
}
