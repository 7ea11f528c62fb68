/*
 * Closes the alert dialog and the activity hosting it when Back is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.zhui.client2060256.component.AlertDialogActivity;

public final class AlertKeyListener implements
		android.content.DialogInterface.OnKeyListener {

	public AlertKeyListener(AlertDialogActivity alertdialogactivity) {
		dialogActivity = alertdialogactivity;
	}

	public final boolean onKey(DialogInterface dialoginterface, int i,
			KeyEvent keyevent) {
		if (i == KeyEvent.KEYCODE_BACK) {
			dialoginterface.dismiss();
			dialogActivity.finish();
		}
		// Returns true for every key, so all key events are consumed here and never reach the
		// dialog's default handling.
		return true;
	}

	private AlertDialogActivity dialogActivity;
}
