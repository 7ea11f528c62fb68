/*
 * Checks behaviour that belongs to no single screen: the launcher's double-back exit, the
 * application's answer to the map SDK's permission callback, and dispatching an action code that
 * has no screen. Each test reaches these parts directly, by calling onBackPressed, calling the
 * stored map listener, or calling ActionDispatcher.dispatch.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** What the whole app does: leaving the launcher, the map SDK's events, an action with no screen. */
public class AppWideTest extends AppTest {

    @Test
    public void backLeavesTheLauncherOnlyWhenPressedTwiceInAShortTime() {
        main activity = launch();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_again), ShadowToast.getTextOfLatestToast());
        // After three seconds the first press no longer counts, so the next press only warns
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A third press soon after the second finishes the launcher.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMapSdkRefusingTheKeyIsShownAndRemembered() {
        // State 0 shows no toast and sets permissionOk; state 300 shows map_error and clears the
        // flag.
        MyApplication.instance.mapManager.listener.onGetPermissionState(0);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.instance.permissionOk);
        MyApplication.instance.mapManager.listener.onGetPermissionState(300);
        assertEquals(MyApplication.instance.getString(R.string.map_error), ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.instance.permissionOk);
    }

    @Test
    public void anActionWithNoScreenSaysSo() throws Exception {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem item = new ActionItem();
        item.actionCode = 104;
        // Code 104 has no screen, so the page that opens shows only the no_screen dialog, and its
        // positive button closes it.
        ActionDispatcher.dispatch(from, item, null);
        BaseActivity page = next(from, BaseActivity.class);
        click(dialogWith(page.getString(R.string.no_screen)), DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialogWith(page.getString(R.string.no_screen)) != null);
    }
}
