/*
 * Reports a result. With no action items it shows a notice dialog holding the status message and
 * one button handled by ResultDialogClickListener. Otherwise it opens AlertDialogActivity with the
 * message, success flag, the first item's uiControl and that item, under request code 60234.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.AlertDialogActivity;

import java.io.Serializable;

public final class ResultDialogRunnable implements Runnable {
	final ParentActivity parentActivity;
	final ResultHolder result;

	public ResultDialogRunnable(ParentActivity parentActivity, ResultHolder result) {
		this.parentActivity = parentActivity;
		this.result = result;
	}

	@Override
	public final void run() {
		// A null list and an empty one both take the dialog path.
		if ((this.result.status.items == null)
				|| (this.result.status.items.size() <= 0)) {
			new AlertDialog.Builder(this.parentActivity.activity)
					.setIcon(R.drawable.alert)
					.setTitle(R.string.notice)
					.setMessage(this.result.status.message)
					.setNegativeButton(R.string.msg_yes,
							new ResultDialogClickListener(this)).show();
			return;
		}
		Intent intent = new Intent(this.parentActivity.activity,
				AlertDialogActivity.class);
		intent.putExtra("ReturnCode", this.result.status.message);
		intent.putExtra("Status", this.result.status.success);
		intent.putExtra("UIControl",
				((ActionItem) this.result.status.items.get(0)).uiControl);
		intent.putExtra("ActionItem", (Serializable) this.result.status.items.get(0));
		this.parentActivity.activity.startActivityForResult(intent, 60234);
	}
}
