/*
 * Exercises the module page that launcher cells open, in four cases. An HTML module is shown in a
 * WebView, and its actiongroup links fetch a group and open its entry. A native module is rendered
 * as a grid, a list and a spinner. A module removed from the server shows a message whose entry
 * reloads it. A reload made with no server and no cached answer offers Retry, which loads once the
 * server is back. The tests edit the shop server's stored JSON between steps, so each later load
 * can be told apart by its new content.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2060256.component.ModulePageLayout;
import cn.zhui.client2060256.component.RefreshLayout;
import cn.zhui.client2060256.view.ModulePageView;

import server.ShopServer;

import unnamed.ActionItem;
import unnamed.ModulePageGridLayout;
import unnamed.ModulePageListLayout;

public class ModulePageTest extends AppTest {

    /** Taps the launcher's cell with the title, and shows the module page that it loads. */
    private static ModulePageView open(String title) throws Exception {
        // The screen that shown returns is cast, so a page of another kind fails with a
        // ClassCastException.
        return (ModulePageView) shown(openFromMain(title));
    }

    /**
     * Waits until some activity has been started, then takes it with getNextStartedActivity and
     * returns the title of the ActionItem in its "ActionItem" extra.
     */
    private static String opened(BaseActivity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).title;
    }

    /**
     * Scans every dialog recorded by the shadow and returns the first AlertDialog that is still
     * showing and whose positive button reads "Retry". It returns null if there is none, which is
     * the condition polled further down. The null check on the button keeps dialogs without a
     * positive button from throwing.
     */
    private static AlertDialog retryDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) != null
                    && "Retry".equals(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()))
                return (AlertDialog) dialog;
        return null;
    }

    /** Pulls the page down, as a finger would. */
    private static void pull(ModulePageView page) {
        // The first child is the layout that takes the touches; the last test casts it to
        // RefreshLayout.
        View layout = page.getChildAt(0);
        // A down at y 10, a move to y 200 and an up at y 400, each 10 ms apart at a fixed x of 10,
        // make one downward drag of 390 px.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void anHtmlModuleOpensFromTheGridAndItsGroupLinkOpensTheGroup() throws Exception {
        ModulePageView page = open("About us");
        WebView web = ModulePageView.getWebView(page);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("href=\"actiongroup:2\""));
        assertEquals(View.VISIBLE, web.getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand.
        // Afterwards network images must no longer be blocked.
        client.onPageFinished(web, "about:blank");
        assertFalse(web.getSettings().getBlockNetworkImage());
        // Group 2 is fetched from the server and its one entry opens (the nearby shops, for a user).
        MyApplication.loggedIn = true;
        // A true result means the app handled the link itself instead of the WebView loading it.
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:2"));
        assertEquals("Shops", opened(ModulePageView.getActivity(page)));
    }

    @Test
    public void aNativeModuleShowsItsWidgetsAndATapOpensTheAction() throws Exception {
        ModulePageView page = open("Services");
        ModulePageLayout layout = ModulePageView.getRenderer(page);
        // Three children are expected, in the order grid, list, spinner, at indexes 0 to 2.
        waitFor(() -> layout.getChildCount() == 3);
        assertEquals(View.GONE, ModulePageView.getWebView(page).getVisibility());
        GridView grid = ((ModulePageGridLayout) layout.getChildAt(0)).gridView;
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("About us", ((ModulePageListLayout) layout.getChildAt(1)).listView.getAdapter().getItem(0));
        assertEquals("All shops", ((Spinner) layout.getChildAt(2)).getAdapter().getItem(1));
        // The spinner's first entry, picked when it shows, checks it.
        waitFor(() -> ModulePageLayout.getCheckedStates(layout).get(2));
        // Clicks the second grid cell (position 1, id 1), which must open "Cart".
        grid.performItemClick(grid, 1, 1);
        assertEquals("Cart", opened(ModulePageView.getActivity(page)));
        // The layout's background turns into a BitmapDrawable only once its image has arrived.
        waitFor(() -> layout.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void aModuleGoneFromTheServerShowsItsMessageAndRefreshLoadsItAgain() throws Exception {
        ModulePageView page = open("About us");
        WebView web = ModulePageView.getWebView(page);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The server's module array is edited in place, so the next request sees the change; index
        // 0 is taken to be "About us".
        JSONArray modules = server.store().getJSONArray("Modules");
        JSONObject about = (JSONObject) modules.remove(0);
        pull(page);
        // Reads the latest alert dialog twice: first to rule out null, then to compare its title.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "No module about".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // The same object is appended again with new Html, so the reload started from the dialog
        // can be recognised by "Back again".
        modules.put(about.put("Html", "<p>Back again</p>"));
        // Its one entry loads the page again.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Back again"));
    }

    @Test
    public void aFailedReloadShowsRetryAndRetryLoads() throws Exception {
        ModulePageView page = open("About us");
        WebView web = ModulePageView.getWebView(page);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // No server, and no answer kept from before.
        server.stop();
        // With the server stopped and every file in the cache directory deleted, the reload has
        // neither network nor a kept answer.
        for (File file : ModulePageView.getActivity(page).getCacheDir().listFiles())
            file.delete();
        pull(page);
        waitFor(() -> retryDialog() != null);
        AlertDialog error = retryDialog();
        // A new server is started on the same port. Its first module gets new Html so the Retry
        // load can be told apart from the first load.
        server = ShopServer.start(port());
        server.store().getJSONArray("Modules").getJSONObject(0).put("Html", "<p>Open on Sundays</p>");
        click(error, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Sundays"));
        // After Retry succeeds the pull-to-refresh state must be cleared as well.
        assertFalse(((RefreshLayout) page.getChildAt(0)).isRefreshing());
    }
}
