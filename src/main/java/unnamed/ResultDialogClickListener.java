/*
 * Dialog button handler created by ResultDialogRunnable. When the result it holds succeeded, it
 * acts on the parent's UI control code: it finishes the activity, returns result 2 and finishes,
 * or brings the main screen forward. A failed result does nothing here.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2060256.main;

final class ResultDialogClickListener implements DialogInterface.OnClickListener {

    ResultDialogClickListener(ResultDialogRunnable resultdialogrunnable) {
        owner = resultdialogrunnable;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        if (owner.result.status.success) {
            // Code 6 reports result 2. Any code other than 1, 6, 7 or 8 does nothing.
            switch (owner.parentActivity.item.uiControl) {
                case 1:
                    owner.parentActivity.activity.finish();
                    break;
                case 6:
                    owner.parentActivity.activity.setResult(2);
                    owner.parentActivity.activity.finish();
                    break;
                case 7:
                    Intent homeIntent = new Intent(owner.parentActivity.activity, main.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Codes 7 and 8 do not call finish; CLEAR_TOP removes the activities above an
                    // existing main in the task.
                    owner.parentActivity.activity.startActivity(homeIntent);
                    break;
                case 8:
                    Intent reloadIntent = new Intent(owner.parentActivity.activity, main.class);
                    reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Unlike code 7, this intent has no SINGLE_TOP flag and carries the RELOAD
                    // extra.
                    reloadIntent.putExtra("RELOAD", true);
                    owner.parentActivity.activity.startActivity(reloadIntent);
                    break;
                default:
                    break;
            }
        }
    }

    private ResultDialogRunnable owner;
}
