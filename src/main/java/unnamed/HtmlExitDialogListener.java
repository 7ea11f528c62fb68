/*
 * Confirms exit from HTML mode: marks the activity's result as RESULT_OK, asks the application to
 * exit, then ends the process.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.MyApplication;

    final class HtmlExitDialogListener implements android.content.DialogInterface.OnClickListener
    {
    	private HtmlExitHandler parent;
    	
        HtmlExitDialogListener(HtmlExitHandler parent)
        {
            this.parent = parent;
        }

        public final void onClick(DialogInterface dialoginterface, int i)
        {
            parent.setup.host.activity.setResult(-1);
            MyApplication.instance.exitApp();
            // Ends the process at once, so exitApp has to run before it to get its work done.
            System.exit(0);
        }
    }
