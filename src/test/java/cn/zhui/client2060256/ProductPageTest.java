/*
 * Opens product and offer pages against the local server's store and checks what they show and
 * what their buttons, heart, comments and picture picker send back. open builds an ActionItem for
 * the commodity module and lets ActionDispatcher turn it into an intent from a blank activity. It
 * then starts a BaseActivity with that intent, and product waits for the page's data. Every test
 * runs logged in through the static MyApplication.loggedIn flag, which the before and after
 * methods set and clear. stored reads the store to show the server's side of each action.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

import cn.zhui.client2060256.view.CommodityDetailPageView;
import cn.zhui.client2060256.view.MListView;
import cn.zhui.client2060256.view.WeShopAlbumView;
import cn.zhui.client2060256.view.WeShopDetailPageView;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.DetailPage;

public class ProductPageTest extends AppTest {

    @Before
    public void logIn() {
        // Set for each test, because the flag is static and shared by every test in the same
        // process.
        MyApplication.loggedIn = true;
    }

    @After
    public void logOut() {
        // Clearing it keeps the logged-in state from reaching other tests.
        MyApplication.loggedIn = false;
    }

    static BaseActivity open(int code, String param, String sourceId) {
        ActionItem item = new ActionItem();
        item.actionCode = code;
        item.actionParam = param;
        item.moduleUrl = "commodity";
        item.sourceId = sourceId;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // dispatch queues the target screen's intent on from, and that intent is then used to
        // build the screen.
        ActionDispatcher.dispatch(from, item, null);
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static WeShopDetailPageView product(BaseActivity screen) throws Exception {
        WeShopDetailPageView page = (WeShopDetailPageView) shown(screen);
        // The detail page arrives from the server, so the view is returned only once it holds the
        // page.
        waitFor(() -> WeShopDetailPageView.getDetailPage(page) != null);
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JSONArray stored(String name, String item) {
        // Reads the array called name under Products for one item, such as its Comments or Fans.
        return server.store().optJSONObject("Products").optJSONObject(item).optJSONArray(name);
    }

    @Test
    public void aShopItemRowOpensItsProductPage() throws Exception {
        // Counts pool threads before opening, for the check at the end.
        long threads = poolThreads();
        BaseActivity list = openFromMain("New arrivals");
        ListView rows = MListView.getListView((MListView) shown(list));
        waitFor(() -> rows.getAdapter() != null);
        // Row 0 is the tea cup; clicking it starts its product page.
        rows.getAdapter().getView(0, null, rows).performClick();
        WeShopDetailPageView page = product(Robolectric.buildActivity(BaseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get());
        assertEquals("Tea cup", text(page, R.id.detail_title));
        assertEquals("¥8.00", text(page, R.id.detail_price));
        assertEquals(3, WeShopDetailPageView.getGallery(page).getAdapter().getCount());
        assertEquals(1, WeShopDetailPageView.getCommentListView(page).getAdapter().getCount());
        // The shop's name arrives in a later load, so it is waited for separately.
        waitFor(() -> text(page, R.id.detail_shop_name).equals("Tea House"));
        assertEquals("Teapot", text(page, R.id.detail_entry1));
        // The page's loads leave no thread behind.
        waitFor(() -> poolThreads() <= threads);
    }

    @Test
    public void buyOpensThePanelThenBuysTheChosenCount() throws Exception {
        BaseActivity screen = open(200, "ItemId=1", "");
        WeShopDetailPageView page = product(screen);
        page.findViewById(R.id.detail_buy).performClick();
        // The first buy only opens the panel; the count is set once its animation has ended.
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page) && !WeShopDetailPageView.isAnimating(page));
        WeShopDetailPageView.getCountPicker(page).setValue(3);
        // Three items at ¥8.00 each give ¥24.00.
        assertEquals("¥24.00", text(page, R.id.detail_total));
        page.findViewById(R.id.detail_buy).performClick();
        ActionItem buy = (ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals(230, buy.actionCode);
        // Code 230, checkout, carries the item, the chosen SKU 11 and the count.
        assertEquals("ItemId=1&SkuID=11&BuyCount=3", buy.actionParam);
    }

    @Test
    public void theHeartAddsAndRemovesTheFavouriteOnTheServer() throws Exception {
        WeShopDetailPageView page = product(open(200, "ItemId=2", ""));
        page.findViewById(R.id.detail_fav_icon).performClick();
        waitFor(() -> WeShopDetailPageView.getDetailPage(page).detail.favorited);
        // The trailing comma stops ItemId 2 from matching ids such as 20 or 21.
        assertTrue(server.store().getJSONArray("Favorites").toString().contains("\"ItemId\":2,"));
        assertEquals(1, stored("Fans", "2").length());
        assertEquals(1, WeShopDetailPageView.getPicListView(page).getAdapter().getCount());
        // favCount follows the store: one fan after adding, none after removing.
        assertEquals(1, WeShopDetailPageView.getDetailPage(page).detail.favCount);
        page.findViewById(R.id.detail_fav_icon).performClick();
        waitFor(() -> !WeShopDetailPageView.getDetailPage(page).detail.favorited);
        assertFalse(server.store().getJSONArray("Favorites").toString().contains("\"ItemId\":2,"));
        assertEquals(0, stored("Fans", "2").length());
        assertEquals(0, WeShopDetailPageView.getDetailPage(page).detail.favCount);
    }

    @Test
    public void aCommentIsPostedRepliedToAndDeleted() throws Exception {
        // Adds user kai with uid 9 and sets kai's login string for requests, so the comments are
        // posted as kai.
        server.store().getJSONArray("Users").put(new JSONObject().put("Uid", 9).put("Username", "kai").put("LoginString", "kai-login"));
        unnamed.UrlBuilder.loginString = "kai-login";
        WeShopDetailPageView page = product(open(200, "ItemId=1", ""));
        ListView list = WeShopDetailPageView.getCommentListView(page);
        WeShopDetailPageView.getCommentEditText(page).setText("Nice");
        page.findViewById(R.id.detail_comment_send).performClick();
        // The new comment joins Lin's, making two rows, with the newest first.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The store also keeps the newest comment first.
        assertEquals("Nice", stored("Comments", "1").getJSONObject(0).getString("Content"));
        assertEquals("kai", text(list.getAdapter().getView(0, null, list), R.id.detail_comment_name_text));
        // a reply to Lin's comment
        list.getAdapter().getView(1, null, list).findViewById(R.id.detail_comment_level_icon).performClick();
        // Tapping the level icon starts a reply by prefilling the author's name.
        assertEquals("@Lin:", WeShopDetailPageView.getCommentEditText(page).getText().toString());
        WeShopDetailPageView.getCommentEditText(page).append("thanks");
        page.findViewById(R.id.detail_comment_send).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        JSONObject reply = stored("Comments", "1").getJSONObject(0);
        assertEquals("@Lin:thanks", reply.getString("Content"));
        // The reply points at Lin's comment 1 and at Lin's uid 501.
        assertEquals(1, reply.getLong("ReplyCommentId"));
        assertEquals(501, reply.getLong("ReplyUid"));
        // the own reply is deleted; Lin's comment cannot be
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.detail_comment_reply_button).getVisibility());
        // getChildAt needs the list laid out, so the test waits for its first child.
        waitFor(() -> list.getChildCount() > 0);
        // On kai's reply in row 0, the same button deletes the reply.
        list.getChildAt(0).findViewById(R.id.detail_comment_reply_button).performClick();
        waitFor(() -> stored("Comments", "1").length() == 2);
        // Advances the main looper by one second, so steps posted with a delay run before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Only the first comment, Nice, is left above Lin's.
        assertEquals("Nice", ((unnamed.Comment) list.getAdapter().getItem(0)).content);
    }

    @Test
    public void theCommodityPageShowsTheServersOfferAndAFailedStatusOffersARetry() throws Exception {
        BaseActivity offer = openFromMain("Offer");
        CommodityDetailPageView page = (CommodityDetailPageView) shown(offer);
        // The title comes from the server; once it is shown, the loading dialog has closed.
        waitFor(() -> text(page, R.id.commodity_title).equals("Tea cup offer"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("¥8.00", text(page, R.id.commodity_strike));
        assertEquals(1, CommodityDetailPageView.getThumbnailList(page).getAdapter().getCount());
        CommodityDetailPageView.getPrimaryButton(page).performClick();
        // The primary button opens item 1, the offer's product.
        assertEquals("ItemId=1", ((ActionItem) shadowOf(offer).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);

        // Offer 9 is not in the store, so loading it fails.
        BaseActivity missing = open(201, "", "9");
        // The test waits until the failure dialog is showing with its list of choices.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Offer 9 is added before the retry so that the second load finds it.
        server.store().getJSONObject("Commodities").put("9", new JSONObject().put("Commodity", new JSONObject().put("Title", "Late offer").put("Pictures", new JSONArray().put("")))
                .put("GroupInfo", new JSONObject()).put("OptionInfo", new JSONObject()).put("ExtraInfo", new JSONObject()));
        // Item 0 of the failure dialog retries the load.
        shadowOf(dialog).clickOnItem(0);
        CommodityDetailPageView late = (CommodityDetailPageView) shown(missing);
        waitFor(() -> text(late, R.id.commodity_title).equals("Late offer"));
    }

    @Test
    public void thePickerTakesNinePicturesAndRefusesATenth() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseActivity screen = openFromMain("Photo picker");
        WeShopAlbumView picker = (WeShopAlbumView) shown(screen);
        // Each round takes one picture: the camera intent is answered with RESULT_OK and no data.
        for (int i = 0; i < 9; i++) {
            picker.findViewById(R.id.album_camera).performClick();
            Intent camera = shadowOf(screen).getNextStartedActivity();
            assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        }
        assertEquals("9/9", text(picker, R.id.album_count));
        picker.findViewById(R.id.album_camera).performClick();
        // With nine pictures taken, a tenth tap starts no camera.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("9/9", text(picker, R.id.album_count));
        picker.findViewById(R.id.album_done).performClick();
        // Done returns the pictures with the picker's own result code.
        assertEquals(WeShopAlbumView.RESULT_PICKED, shadowOf(screen).getResultCode());
        ArrayList picked = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("SelectedPics");
        assertEquals(10, picked.size());
        // The first picked picture is the camera's file.
        assertTrue(((unnamed.ImageItem) picked.get(0)).url.endsWith("camera.jpg"));
    }
}
