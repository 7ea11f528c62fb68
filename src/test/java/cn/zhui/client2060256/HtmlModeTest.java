/*
 * Tests HtmlModeActivity, the home grid's "Web shop" entry: its WebView and script interface, the
 * splash hint, collapsing the toolbar by touch, the exit question, JavaScript alerts, file upload,
 * and opening actions from page script. fromMain launches the home activity, clicks each grid cell
 * with the given title and returns the intent this starts. open builds the HtmlModeActivity from
 * that intent and waits until its webview field is set. touch sends a single synthetic
 * MotionEvent, so a gesture is a series of calls on the same view.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.GridView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ActionItem;

public class HtmlModeTest extends AppTest {

    /** Taps the home grid's cell with the title and returns the intent that it starts. */
    static Intent fromMain(String title) throws InterruptedException {
        main launcher = launch();
        GridView grid = launcher.findViewById(R.id.main_grid);
        waitFor(() -> grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.item_title)).getText().toString().equals(title))
                cell.performClick();
        }
        // The intent is peeked so that the wait does not consume it before it is returned.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return shadowOf(launcher).getNextStartedActivity();
    }

    static void touch(View view, int action, int y) {
        // Down time and event time are both 0, x is fixed at 5, and only the action and y vary,
        // which is enough for the handlers to tell a tap from a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
    }

    private static HtmlModeActivity open() throws Exception {
        HtmlModeActivity html = Robolectric.buildActivity(HtmlModeActivity.class, fromMain("Web shop")).setup().get();
        waitFor(() -> html.webview != null);
        return html;
    }

    @Test
    public void theWebShopShowsItsPageBehindTheSplashAndItsToolbarCollapsesOnATapButNotOnADrag() throws Exception {
        HtmlModeActivity html = open();
        // The page must load htmlapp.html from the local test server's port and register the
        // "zhuievent" interface.
        assertEquals("http://localhost:" + port() + "/htmlapp.html", shadowOf(html.webview).getLastLoadedUrl());
        assertNotNull(shadowOf(html.webview).getJavascriptInterface("zhuievent"));
        waitWithClock(() -> HtmlModeActivity.getHintView(html).getVisibility() == View.GONE);

        View handle = HtmlModeActivity.getToolbarHandle(html);
        // A drag from y 10 to y 80 must not collapse the toolbar, so the collapsed bar stays GONE.
        touch(handle, MotionEvent.ACTION_DOWN, 10);
        touch(handle, MotionEvent.ACTION_MOVE, 80);
        touch(handle, MotionEvent.ACTION_UP, 80);
        assertEquals(View.GONE, HtmlModeActivity.getCollapsedBar(html).getVisibility());
        // A down and an up at the same y count as a tap, which swaps the toolbar for the collapsed
        // bar.
        touch(handle, MotionEvent.ACTION_DOWN, 80);
        touch(handle, MotionEvent.ACTION_UP, 80);
        assertEquals(View.VISIBLE, HtmlModeActivity.getCollapsedBar(html).getVisibility());
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(html).getVisibility());
        // A touch on the page brings the bars back.
        touch(html.webview, MotionEvent.ACTION_DOWN, 200);
        assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(html).getVisibility());
    }

    @Test
    public void theWebShopAsksBeforeExitShowsAlertsUploadsAFileAndOpensTheActionsOfItsPage() throws Exception {
        HtmlModeActivity html = open();
        View refresh = HtmlModeActivity.getRefreshButton(html);
        // A tap on the refresh button must bring up the exit question, and the test answers it
        // with the negative button.
        touch(refresh, MotionEvent.ACTION_DOWN, 400);
        touch(refresh, MotionEvent.ACTION_UP, 400);
        click(dialogWith(html.getString(R.string.exit_confirm)), DialogInterface.BUTTON_NEGATIVE);

        WebChromeClient chrome = shadowOf(html.webview).getWebChromeClient();
        // onJsAlert is called directly, and the alert text must appear in a dialog.
        chrome.onJsAlert(html.webview, html.url, "Sold out", new JsResult(result -> { }));
        assertNotNull(dialogWith("Sold out"));

        // The one-element array lets the callback lambda store the URIs it receives.
        Uri[][] picked = new Uri[1][];
        chrome.onShowFileChooser(html.webview, value -> picked[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] { "image/*" }; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The activity must start its picker for a result with request code 1; the result fed back
        // must reach the page's callback as a one-element array.
        ShadowActivity.IntentForResult chooser = shadowOf(html).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        shadowOf(html).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/7")));
        assertEquals(Uri.parse("content://photos/7"), picked[0][0]);

        ((JavascriptInterface) shadowOf(html.webview).getJavascriptInterface("zhuievent")).openAction(6, "ListId=news", "News");
        // The main looper is idled before the intent is read, so any work that openAction posts to
        // the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        ActionItem item = (ActionItem) shadowOf(html).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals(6, item.actionCode);
        assertTrue(item.actionParam.contains("news"));
    }
}
