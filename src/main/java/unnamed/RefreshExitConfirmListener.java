/*
 * Confirms leaving the app from a dialog opened by the refresh handler. It sets RESULT_OK on the
 * HTML-mode activity, calls the application's exitApp, then ends the process with System.exit.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.MyApplication;

    final class RefreshExitConfirmListener implements android.content.DialogInterface.OnClickListener
    {
    	private HtmlRefreshClickListener parent;
    	
        RefreshExitConfirmListener(HtmlRefreshClickListener refreshListener)
        {
            this.parent = refreshListener;
        }

        public final void onClick(DialogInterface dialoginterface, int i)
        {
            parent.setup.host.activity.setResult(-1);
            MyApplication.instance.exitApp();
            System.exit(0);
        }
    }
