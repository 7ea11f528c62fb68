/*
 * Runs on the UI thread. When the status has items, it starts AlertDialogActivity for result with
 * request code 60234, driven by the first item; otherwise it shows the plain message as a short
 * toast through the application instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client2060256.MyApplication;
import cn.zhui.client2060256.component.AlertDialogActivity;

import java.io.Serializable;

// 显示结果对话框或提示
final class ShowResultRunnable implements Runnable {

    ShowResultRunnable(ActionGroup2 actiongroup2, Activity activity1, String s) {
        status = actiongroup2;
        activity = activity1;
        message = s;
    }

    public final void run() {
    	// Only the first item is used; any further items are ignored.
    	if (status != null && status.items != null && status.items.size() > 0) {
			Intent intent = new Intent(activity, AlertDialogActivity.class);
			intent.putExtra("ReturnCode", status.message);
			intent.putExtra("Status", status.success);
			// The first item's uiControl is sent on its own as well as inside the serialized item.
			intent.putExtra("UIControl", ((ActionItem) status.items.get(0)).uiControl);
			intent.putExtra("ActionItem",
					(Serializable) status.items.get(0));
			activity.startActivityForResult(intent, 60234);
		} else {
			// Also covers a null status or null item list.
			Toast.makeText(MyApplication.instance, message, Toast.LENGTH_SHORT).show();
		}
    }

    private ActionGroup2 status;
    private Activity activity;
    private String message;
}
