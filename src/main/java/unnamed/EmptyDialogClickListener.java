/*
 * Dialog button handler with an empty body, so pressing the button runs only the dialog's own
 * handling.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.BaseActivity;

public final class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener
{
	public EmptyDialogClickListener(BaseActivity baseactivity)
	{
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{}
}
