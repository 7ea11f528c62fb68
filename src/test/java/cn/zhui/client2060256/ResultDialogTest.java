/*
 * Tests how result messages from the server reach the user. ActionDispatcher.showMessage with a
 * status that carries an action starts AlertDialogActivity, whose positive button either finishes
 * with that action's uiControl as the result code or, on failure, opens the action. A message with
 * no group becomes a toast, and BaseActivity.showResponse shows a dialog whose negative button
 * finishes the screen. Each test builds its own activities with Robolectric and presses the dialog
 * buttons through AppTest's click helper.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2060256.component.AlertDialogActivity;

import unnamed.ActionDispatcher;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.ResultHolder;

/** The server's result dialogs act on the uiControl of the action that comes with them. */
public class ResultDialogTest extends AppTest {

    /**
     * Builds a status with one item of action code 200001 and the given uiControl, so each test
     * can read back which item the dialog acted on.
     */
    private static JSONObject status(boolean success, String message, int uiControl) throws Exception {
        return new JSONObject().put("Success", success).put("Message", message)
                .put("Items", new JSONArray().put(new JSONObject().put("ActionCode", 200001).put("UiControl", uiControl)));
    }

    /** Shows the message as a task does, and opens the dialog activity that it starts. */
    private static AlertDialogActivity showMessage(BaseActivity activity, JSONObject status) {
        // The empty text here still gives a dialog reading "Saved", so the dialog's text comes
        // from the status's Message.
        ActionDispatcher.showMessage(activity, "", new ActionGroup2(status));
        // Runs whatever showMessage queued on the main looper, so the started dialog activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(), intent.getComponent().getClassName());
        // The dialog activity is built from the intent that was started, so it sees the same
        // extras.
        return Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
    }

    @Test
    public void aSuccessGivesItsUiControlAsTheResult() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AlertDialogActivity dialog = showMessage(activity, status(true, "Saved", 6));
        assertEquals("Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The item's uiControl of 6 comes back as the activity's result code.
        assertEquals(6, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aFailureOpensTheActionThatComesWithIt() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AlertDialogActivity dialog = showMessage(activity, status(false, "Please log in", 0));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // On failure the dialog opens the item instead of finishing, and the item travels as the
        // ActionItem extra.
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        assertEquals(200001, ((ActionItem) opened.getSerializableExtra("ActionItem")).actionCode);
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void aMessageWithoutActionsIsAToast() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionDispatcher.showMessage(activity, "Saved", new ActionGroup2(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResponseShownByTheScreenActsOnTheScreensUiControl() throws Exception {
        ActionItem item = new ActionItem();
        item.uiControl = 1;
        // The screen's own item carries uiControl 1, and the response below has no items, so the
        // dialog can only act on the screen's uiControl.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
        JSONObject status = new JSONObject().put("Success", true).put("Message", "Order paid");
        activity.showResponse(new ResultHolder(new JSONObject().put("StatusInfo", status)));
        assertEquals("Order paid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Here the negative button closes the whole screen, not just the dialog.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
