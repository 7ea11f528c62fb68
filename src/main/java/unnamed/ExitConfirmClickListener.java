/*
 * Positive-button listener of the exit dialog raised by HtmlDragTouchListener. It sets the host
 * activity's result to RESULT_OK (-1), asks the application to exit, then ends the process with
 * System.exit(0).
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.MyApplication;

final class ExitConfirmClickListener
             implements android.content.DialogInterface.OnClickListener {
 private HtmlDragTouchListener parent;

    ExitConfirmClickListener(HtmlDragTouchListener parent1) {
          this.parent = parent1;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
          this.parent.owner.host.activity.setResult(-1);
          MyApplication.instance.exitApp();
          System.exit(0);
           }
   }
