package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.AlertDialogActivity;

import java.io.Serializable;

public final class ResultDialogRunnable implements Runnable {
	final ParentActivity parentActivity;
	final ResultHolder item;

	public ResultDialogRunnable(ParentActivity parentActivity, ResultHolder zItem) {
		this.parentActivity = parentActivity;
		this.item = zItem;
	}

	@Override
	public final void run() {
		if ((this.item.status.items == null)
				|| (this.item.status.items.size() <= 0)) {
			new AlertDialog.Builder(this.parentActivity.activity)
					.setIcon(R.drawable.alert)
					.setTitle(R.string.notice)
					.setMessage(this.item.status.message)
					.setNegativeButton(R.string.msg_yes,
							new ResultDialogClickListener(this)).show();
			return;
		}
		Intent intent = new Intent(this.parentActivity.activity,
				AlertDialogActivity.class);
		intent.putExtra("ReturnCode", this.item.status.message);
		intent.putExtra("Status", this.item.status.success);
		intent.putExtra("UIControl",
				((ActionItem) this.item.status.items.get(0)).uiControl);
		intent.putExtra("ActionItem", (Serializable) this.item.status.items.get(0));
		this.parentActivity.activity.startActivityForResult(intent, 60234);
	}
}
