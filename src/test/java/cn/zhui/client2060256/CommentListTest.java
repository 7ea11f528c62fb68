/*
 * Tests the comment list screen: paging, likes, avatars and their file cache, replies, the
 * only-mine filter, deletes, and what failed loads and reloads do to the list. Each test opens the
 * screen from a launcher entry and waits for the first page of 20 rows. It then clicks views in
 * rows built through the adapter and reads both the adapter and the server store. comments() reads
 * the array under Products, 3, Comments, which both entries' tests check against.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;

import cn.zhui.client2060256.component.RefreshLayout;
import cn.zhui.client2060256.view.WeShopCommentListView;

import unnamed.ActionItem;

public class CommentListTest extends AppTest {

    /**
     * Login is a static flag, so it is cleared after each test to keep the next one logged out.
     */
    @After
    public void logOut() {
        MyApplication.loggedIn = false;
    }

    private JSONArray comments() {
        return server.store().optJSONObject("Products").optJSONObject("3").optJSONArray("Comments");
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theCommentsPageAndALikeCountsOnTheServer() throws Exception {
        BaseActivity screen = openFromMain("Rice bowl reviews");
        WeShopCommentListView view = (WeShopCommentListView) shown(screen);
        ListView list = WeShopCommentListView.getListView(view);
        // The first page holds 20 rows, and row 0 is comment 22, so the newest comes first.
        // Selecting row 19 reaches the end and brings in the last two.
        waitFor(() -> list.getAdapter().getCount() == 20);
        View first = row(list, 0);
        assertEquals("Comment 22 on the rice bowl", ((TextView) first.findViewById(R.id.content_text_view)).getText().toString());
        // The reply icon is hidden on this entry's rows; on the Shop reviews entry it is shown and
        // used.
        assertEquals(View.GONE, first.findViewById(R.id.reply_image_view).getVisibility());
        list.setSelection(19);
        waitFor(() -> list.getAdapter().getCount() == 22);
        // Logged out, a like asks for the login and leaves no dialog open.
        first.findViewById(R.id.approval_view).performClick();
        // The started screen's action code is 200001, and the like's progress dialog is not left
        // showing.
        assertEquals(200001, ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionCode);
        assertFalse(WeShopCommentListView.getProgressDialog(view).isShowing());
        MyApplication.loggedIn = true;
        first.findViewById(R.id.approval_view).performClick();
        TextView count = first.findViewById(R.id.count_tv);
        waitFor(() -> count.getText().toString().equals("Likes 1"));
        // The like reaches the server, raising the comment's ApprovalCount from 0 to 1, and the
        // row's count text follows it.
        assertEquals(1, comments().getJSONObject(0).getInt("ApprovalCount"));
    }

    @Test
    public void theAvatarsLoadOnThreadsThatEndAndTheCachedFileIsScaledToTheirSize() throws Exception {
        // The thread count before the screen opens is the level that the avatar pools must fall
        // back to.
        long threads = poolThreads();
        ListView list = WeShopCommentListView.getListView((WeShopCommentListView) shown(openFromMain("Rice bowl reviews")));
        waitFor(() -> list.getAdapter().getCount() == 20);
        ImageView avatar = row(list, 0).findViewById(R.id.avatar_image_view);
        // The avatar's drawable becomes a BitmapDrawable only once its image has loaded.
        waitFor(() -> avatar.getDrawable().getClass() == BitmapDrawable.class);
        // The pool of each avatar's load ends once its load is done.
        waitFor(() -> poolThreads() <= threads);
        // Opened again, the 64-pixel file is read for the 40-pixel avatars at half its size.
        ListView again = WeShopCommentListView.getListView((WeShopCommentListView) shown(openFromMain("Rice bowl reviews")));
        waitFor(() -> again.getAdapter().getCount() == 20);
        ImageView cached = row(again, 0).findViewById(R.id.avatar_image_view);
        assertEquals(32, ((BitmapDrawable) cached.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aReplyIsPostedShownFilteredAndDeleted() throws Exception {
        BaseActivity screen = openFromMain("Shop reviews");
        WeShopCommentListView view = (WeShopCommentListView) shown(screen);
        ListView list = WeShopCommentListView.getListView(view);
        waitFor(() -> list.getAdapter().getCount() == 20);
        // The writer's avatar opens their page.
        server.store().getJSONArray("Users").put(new org.json.JSONObject().put("Uid", "7").put("Username", "lily"));
        row(list, 0).findViewById(R.id.avatar_image_view).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("&hpUid=7", ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
        row(list, 0).findViewById(R.id.reply_image_view).performClick();
        EditText input = WeShopCommentListView.getCommentInput(view);
        // The reply icon fills the input with @, the writer's name and a colon.
        assertEquals("@Lily:", input.getText().toString());
        input.append(" thanks");
        view.findViewById(R.id.comment_send).performClick();
        waitFor(() -> list.getAdapter().getCount() == 21);
        assertEquals("@Lily: thanks", comments().getJSONObject(0).getString("Content"));
        assertEquals(100, comments().getJSONObject(0).getLong("ReplyCommentId"));
        // Sending posts the reply, adds it as the list's 21st row and empties the input.
        assertEquals("", input.getText().toString());
        // Only mine: the one posted.
        WeShopCommentListView.getFilterButton(view).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        View mine = row(list, 0);
        // On the filtered list the one row is the user's own, so its reply_btn is shown. Here that
        // button deletes the comment.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.reply_btn).getVisibility());
        // The layout gives the list a size before the delete runs.
        list.layout(0, 0, 480, 800);
        mine.findViewById(R.id.reply_btn).performClick();
        waitFor(() -> comments().length() == 22);
        // The server drops the comment first. The row leaves only after the main looper's clock
        // moves on, hence waitWithClock.
        waitWithClock(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void failedLoadsEndWithTheServersMessageAndTheListLoadsOn() throws Exception {
        BaseActivity screen = openFromMain("Shop reviews");
        WeShopCommentListView view = (WeShopCommentListView) shown(screen);
        ListView list = WeShopCommentListView.getListView(view);
        waitFor(() -> list.getAdapter().getCount() == 20);
        // While the server knows no such shop, the filter, a pull and the next page fail.
        JSONArray shops = server.store().getJSONArray("ShopHomes");
        // With ShopHomes empty the server answers "No such shop." The original array is kept to
        // put back later.
        server.store().put("ShopHomes", new JSONArray());
        WeShopCommentListView.getFilterButton(view).performClick();
        waitFor(() -> dialogWith("No such shop.") != null);
        // On failure the progress dialog is dismissed, not left over the message.
        assertFalse(WeShopCommentListView.getProgressDialog(view).isShowing());
        click(dialogWith("No such shop."), DialogInterface.BUTTON_POSITIVE);
        RefreshLayout pull = (RefreshLayout) list.getParent();
        // A down, a 290-pixel drag and an up act as a pull-to-refresh on the RefreshLayout around
        // the list.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
        waitFor(() -> dialogWith("No such shop.") != null);
        // The failed pull still ends the refreshing state.
        assertFalse(pull.isRefreshing());
        click(dialogWith("No such shop."), DialogInterface.BUTTON_POSITIVE);
        // Selecting the last row asks for the next page, which fails the same way.
        list.setSelection(19);
        waitFor(() -> dialogWith("No such shop.") != null);
        // Back on the server, the end of the list loads the page that failed, after the first.
        server.store().put("ShopHomes", shops);
        click(dialogWith("No such shop."), DialogInterface.BUTTON_POSITIVE);
        list.setSelection(19);
        // With the shops back, reaching the end loads again and the list grows to 24.
        waitFor(() -> list.getAdapter().getCount() == 24);
    }

    @Test
    public void aReloadThatFindsNoCommentsEmptiesTheListOnScreen() throws Exception {
        BaseActivity screen = openFromMain("Rice bowl reviews");
        ListView list = WeShopCommentListView.getListView((WeShopCommentListView) shown(screen));
        waitFor(() -> list.getAdapter().getCount() == 20);
        server.store().getJSONObject("Products").getJSONObject("3").put("Comments", new JSONArray());
        // A review written from the list (result 222) loads it again.
        screen.onActivityResult(0, 222, null);
        // list.getCount, not the adapter's count, so the check is on what the ListView shows.
        waitFor(() -> list.getCount() == 0);
    }

    @Test
    public void aDeletedCommentWhoseRowScrolledAwayLeavesTheList() throws Exception {
        BaseActivity screen = openFromMain("Shop reviews");
        WeShopCommentListView view = (WeShopCommentListView) shown(screen);
        ListView list = WeShopCommentListView.getListView(view);
        waitFor(() -> list.getAdapter().getCount() == 20);
        WeShopCommentListView.getCommentInput(view).setText("Mine");
        // The posted comment becomes row 0 of 21, and its reply_btn deletes it.
        view.findViewById(R.id.comment_send).performClick();
        waitFor(() -> list.getAdapter().getCount() == 21);
        row(list, 0).findViewById(R.id.reply_btn).performClick();
        // The row scrolls off screen while the delete runs.
        list.setSelection(10);
        // Measure and layout make the list lay out at the selection, so row 0 is off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(list.getFirstVisiblePosition() > 0);
        waitFor(() -> comments().length() == 22);
        // After the server goes back to 22 comments, the list drops the scrolled-away row. Comment
        // 22 is then first again among 20 rows.
        waitWithClock(() -> list.getAdapter().getCount() == 20);
        assertEquals("Comment 22 on the rice bowl", ((TextView) row(list, 0).findViewById(R.id.content_text_view)).getText().toString());
    }
}
