package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.view.ContentShowView;

/**
 * Asks the user to confirm before a download starts in the web view.
 */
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
    // Uses the current activity rather than the view's context to build the dialog.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672).setTitle(2131165224).setMessage(this.view.context.getString(2131165373)).setPositiveButton(2131165221, new DownloadConfirmListener2(this, paramString1)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
