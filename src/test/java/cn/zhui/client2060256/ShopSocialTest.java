/*
 * Tests the shop's social screens against the test server. It covers the shop home list with
 * paging and search, and the order review form with a picked picture, its upload and the user
 * centre's badge. It also covers the friends feed with its delayed next page and failed loads, and
 * the message history, which loads older pages at the top and appends a sent message. Views are
 * reached through static accessors on each view class. Asynchronous steps are awaited with waitFor
 * or by moving the main looper's clock in 100 ms steps.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2060256.component.RefreshLayout;
import cn.zhui.client2060256.view.WeShopEvaluationView;
import cn.zhui.client2060256.view.WeShopFriendDynamicView;
import cn.zhui.client2060256.view.WeShopMessageHistroyListView;
import cn.zhui.client2060256.view.WeShopShopHomeView;
import cn.zhui.client2060256.view.WeShopUserInfoView;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ImageItem;

public class ShopSocialTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aShopSearchFindsTheServersItemsAndAnEmptyOneShowsNone() throws Exception {
        BaseActivity screen = openFromMain("Tea House");
        WeShopShopHomeView view = (WeShopShopHomeView) shown(screen);
        ListView grid = WeShopShopHomeView.getListView(view);
        // The shop home shows 10 items on its first page and 13 after the next page.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("Tea cup", text(row, R.id.left_title));
        assertEquals("¥8.00", text(row, R.id.left_price));
        // Selecting the tenth row, the last one on the page, loads the remaining 3.
        grid.setSelection(9);
        waitFor(() -> grid.getAdapter().getCount() == 13);
        EditText search = WeShopShopHomeView.getSearchEdit(view);
        search.performClick();
        search.setText("oolong");
        // The search replaces the rows: "oolong" matches one item, and "coffee" matches none,
        // which empties the list instead of leaving the old rows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("Oolong tea", text(grid.getAdapter().getView(0, null, grid), R.id.left_title));
        search.performClick();
        search.setText("coffee");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> grid.getAdapter().getCount() == 0);
    }

    @Test
    public void aReviewWithAPictureReachesTheServer() throws Exception {
        BaseActivity screen = openFromMain("Review an order");
        WeShopEvaluationView view = (WeShopEvaluationView) shown(screen);
        // The form is ready once the order's one cover info has loaded.
        waitFor(() -> WeShopEvaluationView.getCoverInfos(view).size() == 1);
        WeShopEvaluationView.getSinglePicView(view).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // Tapping the single-picture cell starts the picker with action code 200007 and passes the
        // current picks as SelectedPics.
        assertEquals(200007, ((ActionItem) picker.getSerializableExtra("ActionItem")).actionCode);
        // The picker answers with the picked picture and the add cell last.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A real 8 x 8 PNG is written to disk, so the upload has a file to read.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        ArrayList<ImageItem> picked = picker.getParcelableArrayListExtra("SelectedPics");
        picked.add(0, new ImageItem(2, picture.getPath()));
        // Result code 0xc350 with the list hands the picks back to the screen, which then uploads
        // the new picture.
        shadowOf(screen).receiveResult(picker, 0xc350, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
        waitFor(() -> WeShopEvaluationView.getUploadedPics(view).size() == 1);
        // Once the picture is uploaded, the picture grid is visible.
        assertEquals(View.VISIBLE, WeShopEvaluationView.getPicGrid(view).getVisibility());
        WeShopEvaluationView.getCommentEdit(view).setText("Lovely cup");
        findRating(view).setRating(4);
        // Clicking the content layout's first child submits the review.
        WeShopEvaluationView.getContentLayout(view).getChildAt(0).performClick();
        waitFor(screen::isFinishing);
        // The screen finishes with result code 0xeb4b after the server has stored the review.
        assertEquals(0xeb4b, shadowOf(screen).getResultCode());
        JSONArray evaluations = server.store().getJSONArray("Evaluations");
        assertEquals("Lovely cup", evaluations.getJSONObject(0).getString("Msg"));
        // The stored review keeps the comment, the uploaded picture's id followed by a comma, and
        // order 1.
        assertEquals("11,", evaluations.getJSONObject(0).getString("PicIds"));
        assertEquals(1, evaluations.getJSONObject(0).getLong("OrderId"));
        // The reviewed order leaves the user centre's badge of orders to review.
        MyApplication.loggedIn = true;
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem me = new ActionItem();
        me.actionCode = 200008;
        ActionDispatcher.dispatch(from, me, null);
        WeShopUserInfoView centre = (WeShopUserInfoView) shown(next(from));
        // The badge's progress view hides once the counts have come back.
        waitFor(() -> WeShopUserInfoView.getBadgeProgress(centre).getVisibility() == View.GONE);
        assertEquals(View.GONE, WeShopUserInfoView.getUnreviewedBadge(centre).getVisibility());

        // A review of an unknown order is refused.
        ActionItem unknown = new ActionItem();
        unknown.actionCode = 223;
        // Order 4242 is not on the test server.
        unknown.actionParam = "ItemId=24&OrderId=4242";
        ActionDispatcher.dispatch(from, unknown, null);
        BaseActivity refused = next(from);
        WeShopEvaluationView form = (WeShopEvaluationView) shown(refused);
        waitFor(() -> WeShopEvaluationView.getCoverInfos(form).size() == 1);
        findRating(form).setRating(4);
        WeShopEvaluationView.getContentLayout(form).getChildAt(0).performClick();
        waitFor(() -> dialogWith("No such order.") != null);
        // The refused review adds nothing to the stored list.
        assertEquals(1, evaluations.length());
    }

    @Test
    public void picturesPickedAgainLeaveNoUploadThreadsBehind() throws Exception {
        BaseActivity screen = openFromMain("Review an order");
        WeShopEvaluationView view = (WeShopEvaluationView) shown(screen);
        waitFor(() -> WeShopEvaluationView.getCoverInfos(view).size() == 1);
        WeShopEvaluationView.getSinglePicView(view).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        ArrayList<ImageItem> picked = picker.getParcelableArrayListExtra("SelectedPics");
        picked.add(0, new ImageItem(2, picture.getPath()));
        shadowOf(screen).receiveResult(picker, 0xc350, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
        waitFor(() -> WeShopEvaluationView.getUploadedPics(view).size() == 1);
        // Counts the pool threads once the first upload is done, as the baseline for the end of
        // the test.
        long threads = poolThreads();
        // The second answer carries two picked pictures, so the uploaded pictures reach 3 in all.
        picked.add(0, new ImageItem(2, picture.getPath()));
        shadowOf(screen).receiveResult(picker, 0xc350, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
        waitFor(() -> WeShopEvaluationView.getUploadedPics(view).size() == 3);
        // Done, the uploads leave no pool thread behind.
        waitFor(() -> poolThreads() <= threads);
    }

    private static RatingBar findRating(WeShopEvaluationView view) {
        // Returns the first RatingBar among the direct children of the view's first child, or null
        // when there is none.
        android.view.ViewGroup page = (android.view.ViewGroup) view.getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++)
            if (page.getChildAt(i) instanceof RatingBar)
                return (RatingBar) page.getChildAt(i);
        return null;
    }

    @Test
    public void theFriendsFeedLoadsItsNextPageWithoutEmptyLinks() throws Exception {
        BaseActivity screen = openFromMain("Friends");
        ListView list = WeShopFriendDynamicView.getListView((WeShopFriendDynamicView) shown(screen));
        // The feed's first page of 20 entries is already there when the screen is shown.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("Spring teas", text(list.getAdapter().getView(0, null, list), R.id.dynamic_link));
        list.setSelection(19);
        // The next page shows 2 s after it came: the clock moves on while the load runs.
        for (int i = 0; i < 100 && list.getAdapter().getCount() != 22; i++) {
            // Each step moves the looper clock 100 ms and sleeps 20 ms so the background load can
            // finish; 100 steps allow at most 10 s of clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Two more entries make 22, and the list then reports its last page.
        assertEquals(22, list.getAdapter().getCount());
        assertTrue(WeShopFriendDynamicView.getListView((WeShopFriendDynamicView) shown(screen)).isLastPage);
    }

    @Test
    public void aFailedFeedLoadEndsWithTheErrorAndTheFeedLoadsOn() throws Exception {
        BaseActivity screen = openFromMain("Friends");
        ListView list = WeShopFriendDynamicView.getListView((WeShopFriendDynamicView) shown(screen));
        // The server can't give the feed and the device keeps no copy: a pull and the next page fail.
        JSONArray dynamics = server.store().getJSONArray("Dynamics");
        server.store().remove("Dynamics");
        // Every cache file is removed, so no kept copy can answer in place of the server.
        for (File kept : screen.getCacheDir().listFiles())
            kept.delete();
        RefreshLayout pull = (RefreshLayout) list.getParent();
        // A drag from y 10 to y 300 on the RefreshLayout starts a refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
        waitFor(() -> !pull.isRefreshing());
        assertEquals("The request failed.", ShadowToast.getTextOfLatestToast());
        list.setSelection(19);
        // The second toast comes from the failed next-page load.
        waitFor(() -> ShadowToast.shownToastCount() >= 2);
        // The server has it again: the end of the list loads the page that failed.
        server.store().put("Dynamics", dynamics);
        list.setSelection(19);
        for (int i = 0; i < 100 && list.getAdapter().getCount() != 22; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(22, list.getAdapter().getCount());
    }

    @Test
    public void aMessageIsSentAndShownAndOlderPagesLoadAtTheTop() throws Exception {
        BaseActivity screen = openFromMain("Messages");
        WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) shown(screen);
        ListView list = WeShopMessageHistroyListView.getListView(view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(20, list.getAdapter().getCount());
        // Selecting the top row loads the older page, growing the list from 20 to 25 with the
        // oldest message first.
        list.setSelection(0);
        waitFor(() -> list.getAdapter().getCount() == 25);
        assertEquals("Message 25", text(list.getAdapter().getView(24, null, list), R.id.message_content));
        assertEquals("Message 1", text(list.getAdapter().getView(0, null, list), R.id.message_content));
        WeShopMessageHistroyListView.getInputView(view).setMessage("Is the cup in stock?");
        ((View) WeShopMessageHistroyListView.getInputView(view).getChildAt(1)).performClick();
        waitFor(() -> list.getAdapter().getCount() == 26);
        assertEquals("Is the cup in stock?", text(list.getAdapter().getView(25, null, list), R.id.message_content));
        // Sending clears the input field.
        assertEquals("", WeShopMessageHistroyListView.getInputView(view).getMessage());
        // The server's conversation "2" now holds all 26 messages.
        assertEquals(26, server.store().getJSONObject("Messages").getJSONArray("2").length());
    }
}
