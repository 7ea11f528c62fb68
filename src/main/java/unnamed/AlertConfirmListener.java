/*
 * Handles the confirm button of the alert dialog hosted by AlertDialogActivity. On success it
 * turns the activity's UI control code into an activity result and finishes, or for codes 7 and 8
 * brings the main screen forward instead; on failure it passes the activity's action item to
 * ActionDispatcher.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2060256.component.AlertDialogActivity;
import cn.zhui.client2060256.main;

public final class AlertConfirmListener implements android.content.DialogInterface.OnClickListener {

	public AlertConfirmListener(AlertDialogActivity alertdialogactivity) {
		dialogActivity = alertdialogactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		if (AlertDialogActivity.isSuccess(dialogActivity)) {
			switch (AlertDialogActivity.getUiControl(dialogActivity)) {
				case 1:
					// Codes 1, 2 and 6 are returned unchanged as the result code to whoever
					// started the dialog for a result.
					dialogActivity.setResult(1);
					break;
				case 2:
					dialogActivity.setResult(2);
					break;
				case 6:
					dialogActivity.setResult(6);
					break;
				case 7:
					// 主页
					Intent intent = new Intent(dialogActivity, main.class);
					// CLEAR_TOP with SINGLE_TOP reuses an existing main instance and removes the
					// activities stacked above it in the task.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					dialogActivity.startActivity(intent);
					// Returns before finish(), so this activity is only removed by the CLEAR_TOP
					// flag.
					return;
				case 8:
					// 返回首页并重新加载
					Intent reloadIntent = new Intent(dialogActivity, main.class);
					reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					reloadIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					reloadIntent.putExtra("RELOAD", true);
					dialogActivity.startActivity(reloadIntent);
					return;
				default:
					break;
			}
			// Any code without a case also finishes, but without setting a result.
			dialogActivity.finish();
		} else { 
			// On failure the activity is not finished.
			if (AlertDialogActivity.getActionItem(dialogActivity) != null) {
				// 跳转
				ActionDispatcher.dispatch(dialogActivity, AlertDialogActivity.getActionItem(dialogActivity), null);
			}
		}
	}

	private AlertDialogActivity dialogActivity;
}
