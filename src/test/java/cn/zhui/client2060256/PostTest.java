/*
 * Exercises a post's detail screen, opened as content item 11 with parameter 1, and the reply and
 * share screens it starts. Each test checks both the lists shown and what the server's store
 * records. Every started screen is built by hand from the intent the previous screen queued, then
 * waited on, because its content loads asynchronously. post and form wrap those two waits, and
 * text reads the first content part of a list row.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXWebpageObject;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zhui.client2060256.view.ActionView;
import cn.zhui.client2060256.view.WeiboDetailPageView;

import unnamed.DescriptionPart;
import unnamed.DetailItem;

public class PostTest extends AppTest {

    private static WeiboDetailPageView post() throws Exception {
        WeiboDetailPageView view = (WeiboDetailPageView) ContentShowTest.open(ContentShowTest.item(11, "1"));
        ListView list = view.findViewById(R.id.wd_list);
        // The adapter is set only after the post has loaded, so callers may read rows at once.
        waitFor(() -> list.getAdapter() != null);
        return view;
    }

    private static String text(ListView list, int row) {
        // Assumes the row is a DetailItem whose first part is a DescriptionPart; a header row
        // would fail the cast.
        return ((DescriptionPart) ((DetailItem) list.getAdapter().getItem(row)).contentParts.get(0)).text;
    }

    /** The screen that view's activity started, with the view it shows. */
    private static ActionView form(android.app.Activity from) throws Exception {
        // Takes the intent off the queue, so a second call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActionView form = (ActionView) ContentShowTest.view(Robolectric.buildActivity(BaseActivity.class, intent).setup().get());
        // The form's edit field exists only once its view is built.
        waitFor(() -> form.findViewById(R.id.action_edit_text) != null);
        return form;
    }

    @Test
    public void aPostShowsItsCommentsAndEachTabLoadsMore() throws Exception {
        WeiboDetailPageView view = post();
        ListView list = view.findViewById(R.id.wd_list);
        // The primary tab's label carries the post's comment count.
        assertEquals("Comments:5", ((TextView) view.findViewById(R.id.wd_primary_tab)).getText().toString());
        assertEquals(4, list.getAdapter().getCount());
        // Clicking the last row fetches more, and the list grows from four rows to five.
        list.getAdapter().getView(3, null, list).performClick();
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("Thanks!", text(list, 4));

        view.findViewById(R.id.wd_secondary_tab).performClick();
        // The secondary tab replaces the rows, so the wait checks both that rows exist and that
        // the first one belongs to the new tab.
        waitWithClock(() -> list.getAdapter().getCount() > 0 && "Look at this".equals(text(list, 0)));
        list.getAdapter().getView(3, null, list).performClick();
        // Row 3 starts as a header; once more is loaded, a content row takes its place.
        waitFor(() -> !(list.getAdapter().getItem(3) instanceof unnamed.HeaderItem));
        assertEquals("Want", text(list, 3));
    }

    @Test
    public void aReplyReachesTheServer() throws Exception {
        WeiboDetailPageView view = post();
        view.findViewById(R.id.wd_reply).performClick();
        ActionView form = form(WeiboDetailPageView.getActivity(view));
        ((EditText) form.findViewById(R.id.action_edit_text)).setText("Where is the shop?");
        // Sending posts the typed text as a new comment on the first post.
        form.findViewById(R.id.action_edit_button).performClick();
        JSONArray comments = server.store().getJSONArray("Posts").getJSONObject(0).getJSONArray("Comments");
        // The server appends it after the five comments already shown, making six.
        waitFor(() -> comments.length() == 6);
        // The new comment stores its text as its first content part, under Text.
        assertEquals("Where is the shop?", comments.getJSONObject(5).getJSONArray("ContentParts").getJSONObject(0).getString("Text"));
    }

    @Test
    public void aShareReachesTheServerOpensTheFormAndHandsWeChatThePage() throws Exception {
        WeiboDetailPageView view = post();
        view.findViewById(R.id.wd_share).performClick();
        // The share screen is built from the intent the post's activity started.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(WeiboDetailPageView.getActivity(view)).getNextStartedActivity()).setup().get();
        ((GridView) share.findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
        // The share task starts the form and then closes the share screen, from its own thread.
        waitFor(() -> shadowOf(share).peekNextStartedActivity() != null && share.isFinishing());
        JSONObject stored = server.store().getJSONArray("Shares").getJSONObject(0);
        // The server records the share with the post's title and share type 1 for the first grid
        // entry.
        assertEquals("Zhui Shop's post", stored.getString("Title"));
        assertEquals(1, stored.getInt("ShareType"));

        ActionView form = form(share);
        // The form opens already filled with the share's text.
        assertEquals("The new season is in. Read the terms", ((EditText) form.findViewById(R.id.action_edit_text)).getText().toString());
        form.findViewById(R.id.action_edit_button).performClick();
        // Sending hands WeChat a single request, kept in wxApi's list of sent requests.
        waitFor(() -> MyApplication.wxApi.sentRequests.size() == 1);
        SendMessageToWX.Req sent = (SendMessageToWX.Req) MyApplication.wxApi.sentRequests.get(0);
        assertEquals("http://localhost:" + port() + "/content/share/1.html", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        // WXSceneSession sends the page to a chat rather than to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        // The stored share is marked Sent once the form has sent it.
        assertTrue(stored.getBoolean("Sent"));
    }

    @Test
    public void aShareTheServerRefusesClosesTheProgressAndSaysWhy() throws Exception {
        // Opens the share screen directly for the same item, without the post screen.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("ActionItem", ContentShowTest.item(11, "1"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ((GridView) share.findViewById(R.id.share_grid)).performItemClick(null, 2, 2);
        // The server refuses grid entry 2 and its reason is shown in a dialog.
        waitFor(() -> dialogWith("Nothing to share") != null);
        // The progress shown while asking the server is closed again after the refusal.
        assertTrue(!ShareActivity.getProgressDialog(share).isShowing());
    }
}
