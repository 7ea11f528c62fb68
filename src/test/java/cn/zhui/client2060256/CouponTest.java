/*
 * Tests the "My coupons" screen against the test server's store: paging, the offers listed after
 * the coupons, the offers-only filter, redeeming a key, a failed request, recycled offer rows, and
 * accepting or rejecting an offer. Each test opens the screen through open, which finds the entry
 * by title in the store's menu, dispatches it from a throwaway BaseActivity and builds
 * MyCouponActivity from the started intent. Tests change server.store() before opening the screen
 * to shape what the list receives, and read it afterwards to check what the server kept.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2060256.component.PageListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CouponItem;

/** My coupons (code 200011): the pages, the offers, redeeming a key, accepting and rejecting. */
public class CouponTest extends AppTest {

    /** Opens the home menu's "My coupons" as the launcher's grid does. */
    private MyCouponActivity open() throws Exception {
        // The entry is found by title, not by position, so reordering the store's menu does not
        // break the tests; if no entry matches, getJSONObject runs past the end and throws a
        // JSONException.
        JSONArray entries = server.store().getJSONObject("Menu").getJSONArray("ActionItems");
        int index = 0;
        while (!entries.getJSONObject(index).getString("Title").equals("My coupons"))
            index++;
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The ActionItem is built from the menu entry's own JSON, so the code and parameters are
        // the ones the launcher would use.
        ActionDispatcher.dispatch(from, new ActionItem(entries.getJSONObject(index)), null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
    }

    /** The coupon in row n of the list (row 0 is its header). */
    private static CouponItem row(ListView list, int n) {
        // The adapter item is cast directly, so n must point at a coupon or an offer row.
        return (CouponItem) list.getAdapter().getItem(n);
    }

    private static ActionItem opened(MyCouponActivity activity) {
        // This consumes the next started intent and returns its ActionItem extra; it fails with a
        // NullPointerException if the activity started nothing.
        return (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
    }

    @Test
    public void theCouponsComeAPageAtATimeWithTheOffersAfterTheFirst() throws Exception {
        JSONArray coupons = server.store().getJSONArray("Coupons");
        // Twenty Type 2 coupons are appended after the store's own coupons, so the list needs more
        // than one page.
        for (int i = 0; i < 20; i++)
            coupons.put(new JSONObject().put("Type", 2).put("Name", "Extra " + i));
        MyCouponActivity activity = open();
        PageListView list = MyCouponActivity.getListView(activity);
        waitFor(() -> list.getAdapter() != null);
        // The header, 20 coupons and the 2 offers.
        assertEquals(23, list.getAdapter().getCount());
        assertEquals("Free tea cup", row(list, 1).name);
        // Position 21 is the first offer, because it follows the header and the 20 coupons of the
        // first page (1 + 20 = 21).
        View offer = list.getAdapter().getView(21, null, list);
        assertEquals("Gift bag", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        assertEquals("Sent by a friend", ((TextView) offer.findViewById(R.id.coupon_offer_note)).getText().toString());

        // With 13 as the first visible row, 10 visible rows and 23 in total, the last visible row
        // is 22, the end of the list, which must trigger the next page.
        shadowOf(list).getOnScrollListener().onScroll(list, 13, 10, 23);
        // The second page brings the count from 23 to 26, puts the last added coupon, "Extra 19",
        // in row 25, and leaves the list marked as its last page.
        waitFor(() -> list.getAdapter().getCount() == 26);
        assertEquals("Extra 19", row(list, 25).name);
        assertEquals(true, list.isLastPage);
    }

    @Test
    public void theOffersAloneShowWhenFilteredAndATapOpensTheTappedOffersAction() throws Exception {
        MyCouponActivity activity = open();
        PageListView list = MyCouponActivity.getListView(activity);
        waitFor(() -> list.getAdapter() != null);
        // The filter reloads the list with offers only, which gives the header plus the two
        // offers, 3 rows.
        activity.findViewById(R.id.coupon_filter).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("Gift bag", row(list, 1).name);

        // Position 1 is the first offer, "Gift bag", and tapping it must start that offer's
        // action, titled "Gift shop".
        list.performItemClick(null, 1, 1);
        assertEquals("Gift shop", opened(activity).title);
    }

    @Test
    public void aKeyRedeemsItsCouponOnceAndAWrongKeyIsRefused() throws Exception {
        // JSONObject.put returns the store, so both arrays are emptied in one chain and the screen
        // starts with nothing but its empty view.
        server.store().put("Coupons", new JSONArray()).put("CouponOffers", new JSONArray());
        MyCouponActivity activity = open();
        PageListView list = MyCouponActivity.getListView(activity);
        waitFor(() -> MyCouponActivity.getEmptyView(activity).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        redeem(activity, "WELCOME10");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_message) != null);
        assertEquals("The coupon \"Welcome: 10% off\" is yours.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.coupon_message)).getText().toString());
        // The store's CouponKeys array must be empty once the key is redeemed, so the same key
        // cannot work again.
        assertEquals(0, server.store().getJSONArray("CouponKeys").length());
        // Confirming the result dialog reloads the list, which must turn visible with the new
        // coupon in row 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.coupon_ok).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        assertEquals("Welcome: 10% off", row(list, 1).name);

        redeem(activity, "WELCOME10");
        waitFor(() -> "No coupon has the key WELCOME10".equals(ShadowToast.getTextOfLatestToast()));
        // A refused key must close the progress dialog again instead of leaving it open.
        assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
        // Only one coupon exists, so the second attempt with the same key added nothing.
        assertEquals(1, server.store().getJSONArray("Coupons").length());
    }

    @Test
    public void aKeyThatCannotReachTheServerClosesTheProgressAndSaysSo() throws Exception {
        MyCouponActivity activity = open();
        waitFor(() -> MyCouponActivity.getListView(activity).getAdapter() != null);
        // The server is stopped only after the first page has loaded, so only the redeem request
        // fails.
        server.stop();
        redeem(activity, "WELCOME10");
        waitFor(() -> activity.getString(R.string.request_timeout).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
    }

    private static void redeem(MyCouponActivity activity, String key) {
        // The key dialog is read with getLatestDialog right after the click, so the click must
        // show it at once; the same R.id.coupon_ok id also closes the result dialog.
        activity.findViewById(R.id.coupon_redeem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coupon_key)).setText(key);
        dialog.findViewById(R.id.coupon_ok).performClick();
    }

    @Test
    public void aRecycledOfferRowShowsOnlyItsOwnCoupon() throws Exception {
        // This third offer has no remark and no sender, so its row must clear whatever a recycled
        // row had shown.
        server.store().getJSONArray("CouponOffers").put(new JSONObject().put("Type", 1).put("RecordId", 503).put("Name", "Tea sample").put("Quantity", 1).put("Amount", "\u00a50"));
        MyCouponActivity activity = open();
        PageListView list = MyCouponActivity.getListView(activity);
        waitFor(() -> list.getAdapter() != null);
        // Rows 4, 5 and 6 are the offers 501 (from Silk Road, with a remark), 502 (a voucher) and 503.
        View voucher = list.getAdapter().getView(5, null, list);
        // Passing the voucher row as the convertView makes the adapter reuse it, as a scrolling
        // ListView would, and the row for offer 501 must still show its sender.
        View gift = list.getAdapter().getView(4, voucher, list);
        assertEquals(View.VISIBLE, gift.findViewById(R.id.coupon_subtitle).getVisibility());
        assertEquals("Silk Road", ((TextView) gift.findViewById(R.id.coupon_subtitle)).getText().toString());

        // The row for offer 501 is reused for offer 503, so an empty note and a GONE subtitle show
        // that 501's values were cleared.
        View sample = list.getAdapter().getView(6, gift, list);
        assertEquals("Tea sample", ((TextView) sample.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) sample.findViewById(R.id.coupon_offer_note)).getText().toString());
        assertEquals(View.GONE, sample.findViewById(R.id.coupon_subtitle).getVisibility());
    }

    @Test
    public void acceptingAnOfferKeepsItAndRejectingOneDropsIt() throws Exception {
        MyCouponActivity activity = open();
        PageListView list = MyCouponActivity.getListView(activity);
        waitFor(() -> list.getAdapter() != null);
        // Rows 4 and 5 are the offers 501 and 502.
        list.getAdapter().getView(4, null, list).findViewById(R.id.coupon_accept).performClick();
        // The header, three coupons and two offers make 6 rows; accepting keeps 6 rows, but row
        // 4's recordId falls to 0 while it keeps the name "Gift bag".
        waitFor(() -> list.getAdapter().getCount() == 6 && row(list, 4).recordId == 0);
        assertEquals("Gift bag", row(list, 4).name);
        assertEquals(502, row(list, 5).recordId);

        list.getAdapter().getView(5, null, list).findViewById(R.id.coupon_reject).performClick();
        // Rejecting offer 502 removes its row, so the count drops from 6 to 5.
        waitFor(() -> list.getAdapter().getCount() == 5);
        JSONObject store = server.store();
        assertEquals(0, store.getJSONArray("CouponOffers").length());
        assertEquals(4, store.getJSONArray("Coupons").length());
        // The server appends the accepted offer to Coupons after the three existing coupons, at
        // index 3, and removes it from CouponOffers.
        assertEquals("Gift bag", store.getJSONArray("Coupons").getJSONObject(3).getString("Name"));
    }
}
