/*
 * Exercises the content screens under Robolectric: a content page reached from the home grid or
 * dispatched directly, its reading options, the long-press picture offer, retry after a failed
 * load, and a person page. The open helper dispatches an ActionItem from a throwaway BaseActivity,
 * builds a second BaseActivity from the intent the dispatcher started, and returns the first child
 * of its R.id.content container. The view helper does only that last step, for pages built
 * elsewhere. The shown helper reads the HTML the WebView last received through
 * loadDataWithBaseURL, and every test checks the rendered page through it.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2060256.view.ContentShowView;
import cn.zhui.client2060256.view.PersonDetailPageView;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

public class ContentShowTest extends AppTest {

    /** Opens item as the dispatcher does, and returns the view of the screen it starts. */
    static View open(ActionItem item) {
        // This activity exists only to send the item, and the intent that dispatch starts is
        // recorded on its shadow.
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionDispatcher.dispatch(from, item, null);
        // getNextStartedActivity removes the recorded intent from the shadow's queue, so a second
        // call on the same activity would not return it again.
        return view(Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get());
    }

    static View view(BaseActivity page) {
        // The screen's view is taken to be child 0 of R.id.content, so a screen that put another
        // child first would break the casts in the tests.
        return ((ViewGroup) page.findViewById(R.id.content)).getChildAt(0);
    }

    /**
     * Only actionCode and sourceId are set, and every other ActionItem field keeps its default.
     */
    static ActionItem item(int code, String sourceId) {
        ActionItem item = new ActionItem();
        item.actionCode = code;
        item.sourceId = sourceId;
        return item;
    }

    private static String shown(WebView webView) {
        // Before any loadDataWithBaseURL call this returns an empty string, so contains checks
        // inside waitFor stay false instead of throwing a NullPointerException.
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aContentPageLoadsAndItsActionLinkOpensTheAction() throws Exception {
        main activity = launch();
        GridView grid = activity.findViewById(R.id.main_grid);
        waitFor(() -> grid.getAdapter() != null);
        // The loop does not stop at the first match, so every cell titled "Terms" is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.item_title)).getText().toString().equals("Terms"))
                cell.performClick();
        }
        // The intent is peeked so that the wait does not consume it before the next line takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ContentShowView view = (ContentShowView) view(page);
        waitFor(() -> shown(view.webView).contains("Be kind to each other."));
        assertEquals("Terms of use", page.getTitle().toString());

        // The WebViewClient is driven directly with an "action:0" link, and the action at index 0
        // of the served content is expected to carry code 11.
        shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "action:0");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(11, ((ActionItem) opened.getSerializableExtra("ActionItem")).actionCode);

        // A reload link loads another content page in place, and Back returns to the first one.
        shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "reload:privacy");
        waitFor(() -> shown(view.webView).contains("We keep your orders"));
        page.findViewById(R.id.content_back).performClick();
        waitFor(() -> shown(view.webView).contains("Be kind to each other."));
    }

    @Test
    public void readingOptionsAreKeptAndShapeThePage() throws Exception {
        ContentShowView view = (ContentShowView) open(item(10, "terms"));
        waitFor(() -> shown(view.webView).contains("Be kind"));
        // The activity fills a RoboMenu through its own onCreateOptionsMenu, which gives clickable
        // items without a real menu; positions 1 and 2 must stay the picture and night-mode
        // toggles for this test to hold.
        RoboMenu menu = new RoboMenu(view.context);
        view.context.onCreateOptionsMenu(menu);
        // Night mode, then pictures off: each is kept and the page loads again in it.
        ((RoboMenuItem) menu.getItem(2)).click();
        waitFor(() -> shown(view.webView).contains("background:#1E1E1E"));
        ((RoboMenuItem) menu.getItem(1)).click();
        waitFor(() -> shown(view.webView).contains("img{display:none;}"));
        // Both options are read back from the "htmlshow" preferences, and because ShowImg defaults
        // to 1, a value of 0 shows that the choice was stored.
        assertTrue(view.context.getSharedPreferences("htmlshow", 0).getBoolean("NightMode", false));
        assertEquals(0, view.context.getSharedPreferences("htmlshow", 0).getInt("ShowImg", 1));
    }

    @Test
    public void aLongPressOnAPictureOffersTheViewer() throws Exception {
        ContentShowView view = (ContentShowView) open(item(10, "terms"));
        // The faked hit test makes the long-click handler see an image at this path, as a press on
        // a picture would.
        shadowOf(view.webView).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "/images/home.png"));
        shadowOf(view.webView).getOnLongClickListener().onLongClick(view.webView);
        // Accepting the dialog that shows R.string.open_image must start the image viewer with the
        // picture path as SourceID.
        click(dialogWith(view.context.getString(R.string.open_image)), android.content.DialogInterface.BUTTON_POSITIVE);
        Intent viewer = shadowOf(view.context).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("/images/home.png", viewer.getStringExtra("SourceID"));
    }

    @Test
    public void aFailedLoadOffersRetryAndRetryLoads() throws Exception {
        ContentShowView view = (ContentShowView) open(item(10, "faq"));
        // The store has no "faq" content until the test adds it below, so the first load fails and
        // a list dialog offering Retry appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Retry", shadowOf(dialog).getItems()[0].toString());
        // The content is added to the live store before Retry is clicked, so the second request
        // finds it, and its Html must reach the page.
        server.store().getJSONArray("Contents").put(new JSONObject().put("SourceId", "faq").put("Title", "FAQ").put("Html", "<p>Ask us</p>"));
        shadowOf(dialog).clickOnItem(0);
        waitFor(() -> shown(view.webView).contains("Ask us"));
    }

    @Test
    public void aPersonPageShowsTheirName() throws Exception {
        // Code 12 opens a person page for "amy"; the name and the WebView fill in asynchronously,
        // which is why both are waited for or checked after the wait.
        PersonDetailPageView view = (PersonDetailPageView) open(item(12, "amy"));
        TextView name = view.findViewById(R.id.pd_name);
        waitFor(() -> name.getText().toString().equals("Amy"));
        // The person's WebView must carry their order count as served.
        assertTrue(shown((WebView) view.findViewById(R.id.pd_webview)).contains("12 orders"));
    }
}
