/*
 * Reads the status, UI control and action from the intent, then shows a dialog that cannot be
 * cancelled, with the return code as its message. Its confirm and key listeners read those three
 * values back through the static accessors.
 */
package cn.zhui.client2060256.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.zhui.client2060256.R;

import unnamed.ActionItem;
import unnamed.AlertConfirmListener;
import unnamed.AlertKeyListener;

/**
 * Shows a server result whose status offers an action: its message, and a button that acts on the
 * result (extras "ReturnCode", "Status", "UIControl" and "ActionItem").
 */
public class AlertDialogActivity extends Activity {

    private boolean success;
    private int uiControl;
    private ActionItem actionItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "Status" extra counts as false, and a missing "UIControl" extra as 0.
        success = getIntent().getBooleanExtra("Status", false);
        uiControl = getIntent().getIntExtra("UIControl", 0);
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // With setCancelable(false), back and outside touches do not dismiss the dialog by
        // themselves; key presses go to AlertKeyListener.
        new AlertDialog.Builder(this).setIcon(R.drawable.alert).setTitle(R.string.notice)
                .setMessage(getIntent().getStringExtra("ReturnCode"))
                .setPositiveButton(R.string.msg_yes, new AlertConfirmListener(this))
                .setOnKeyListener(new AlertKeyListener(this)).setCancelable(false).show();
    }

    public static boolean isSuccess(AlertDialogActivity activity) {
        return activity.success;
    }

    public static int getUiControl(AlertDialogActivity activity) {
        return activity.uiControl;
    }

    public static ActionItem getActionItem(AlertDialogActivity activity) {
        return activity.actionItem;
    }
}
