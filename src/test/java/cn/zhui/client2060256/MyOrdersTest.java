/*
 * Drives the order screens against the test server's "Orders" JSON array. The tests cover list
 * paging, a state filter, a row action confirmed through a dialog, the detail rows and their
 * reload after a dispute, and the dispute form's refusals. They also cover the logistics
 * timeline's day labels and the message for an unknown order. Screens are reached either from the
 * launcher or by dispatching an ActionItem with a code and a query-string parameter from a bare
 * BaseActivity. In both cases the started activity is then built with next.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.LogisticItem;
import unnamed.OrderGroup2;

/** My orders (232), an order's detail (233), its logistics (234) and a dispute (244). */
public class MyOrdersTest extends AppTest {

    /**
     * Builds a fresh view for the position with no convert view, so rows off screen can be read
     * too.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The orders list that the user centre's button of the filter opens. */
    private static BaseActivity orders(String filter) throws InterruptedException {
        // The bare activity only serves as the origin of the dispatch. The screen it starts is
        // returned by next.
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem item = new ActionItem();
        item.actionCode = 232;
        item.actionParam = filter;
        ActionDispatcher.dispatch(from, item, null);
        return next(from);
    }

    @Test
    public void theOrdersPageLoadsTwentyAPageAndTheNextOnScrolling() throws Exception {
        // Appends 21 copies of the order at index 2, with Ids 10 to 30. Each copy is made through
        // toString so it is a separate object. With the seeded orders that gives 25, served as 20
        // and then 5.
        for (int i = 0; i < 21; i++)
            server.store().getJSONArray("Orders").put(new JSONObject(server.store().getJSONArray("Orders").getJSONObject(2).toString()).put("Id", 10 + i));
        BaseActivity screen = openFromMain("My orders");
        ListView list = screen.findViewById(R.id.orders_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(20, list.getAdapter().getCount());
        // First visible row 15 with 5 rows visible out of 20 puts the last visible row at 19, the
        // list's end, which asks for the next page.
        shadowOf(list).getOnScrollListener().onScroll(list, 15, 5, 20);
        waitFor(() -> list.getAdapter().getCount() == 25);
        // Newest first: the seeded unpaid teapot, then the shipped order of two items.
        assertEquals("Teapot", text(row(list, 21), R.id.tv_orderitem_subtotal));
        assertEquals("¥26.00", text(row(list, 21), R.id.tv_orderitem_price));
        assertEquals("2 items", text(row(list, 23), R.id.tvgdtatal));
    }

    @Test
    public void aFilterShowsTheOrdersOfItsState() throws Exception {
        // A newer unpaid order without goods gets an empty row.
        JSONArray stored = server.store().getJSONArray("Orders");
        // The copy of the order at index 3 gets Id 30 and an empty Items array. Filter 3 then
        // yields 2 rows: the copy first and the original second. Building row 0 must not fail even
        // though it has no goods.
        stored.put(new JSONObject(stored.getJSONObject(3).toString()).put("Id", 30).put("Items", new JSONArray()));
        ListView list = orders("FilterType=3").findViewById(R.id.orders_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(row(list, 0));
        assertEquals("Awaiting payment", text(row(list, 1), R.id.tvgd));
        assertEquals("Cancel the order", text(row(list, 1), R.id.tv_order_action2));
    }

    @Test
    public void aConfirmedRowActionChangesTheOrderOnTheServer() throws Exception {
        BaseActivity screen = orders("FilterType=5");
        ListView list = screen.findViewById(R.id.orders_list);
        waitFor(() -> list.getAdapter() != null);
        OrderGroup2 order = (OrderGroup2) list.getAdapter().getItem(0);
        // The second action of the first shipped order asks for confirmation; only the positive
        // button sends the change.
        row(list, 0).findViewById(R.id.tv_order_action2).performClick();
        click(dialogWith("Confirm receipt?"), DialogInterface.BUTTON_POSITIVE);
        // The server's order at index 1 must reach Status 4, after which it no longer matches
        // filter 5.
        waitFor(() -> server.store().optJSONArray("Orders").optJSONObject(1).optInt("Status") == 4);
        // The dispatched action carries the seller, and the shipped list loads again, now empty.
        assertTrue(((ActionItem) order.actions.get(1)).actionParam.contains("toUID=1"));
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void theDetailShowsAnOrderAndLoadsAgainAfterADispute() throws Exception {
        BaseActivity screen = openFromMain("My orders");
        ListView list = screen.findViewById(R.id.orders_list);
        waitFor(() -> list.getAdapter() != null);
        // Row 2 of the unfiltered list opens its detail. The detail must show 3 rows, with the
        // item at row 0 and the summary at row 2.
        row(list, 2).performClick();
        BaseActivity detail = next(screen);
        ListView rows = detail.findViewById(R.id.order_detail_list);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("Tea cup", text(row(rows, 0), R.id.order_row_title));
        assertEquals("Qty: 2", text(row(rows, 0), R.id.order_row_quantity));
        assertEquals("Total ¥61.00", text(row(rows, 2), R.id.order_summary_text5));
        row(rows, 0).findViewById(R.id.order_row_button2).performClick();
        // The request is peeked rather than taken, because next consumes it and receiveResult
        // later needs that same intent.
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        WeShopArgueActivity argue = next(detail, WeShopArgueActivity.class);
        WeShopArgueActivity.getMessageEdit(argue).setText("Cracked");
        argue.findViewById(R.id.argue_submit).performClick();
        waitFor(argue::isFinishing);
        // The dispute screen finishes with result code 60235. The test then hands that code to the
        // detail itself with receiveResult.
        assertEquals(60235, shadowOf(argue).getResultCode());
        shadowOf(detail).receiveResult(request, 60235, null);
        waitFor(() -> text(row(rows, 0), R.id.order_row_label).equals("Disputed: Cracked"));
        assertEquals("Order 2 · After-sale", text(row(rows, 2), R.id.order_summary_text1));
    }

    @Test
    public void aDisputeWithoutAReasonIsRefused() throws Exception {
        ActionItem dispute = new ActionItem();
        // OID=2 with itemid=1 is taken to be the first item of the server's order at index 1,
        // which is the one checked below.
        dispute.actionParam = "OID=2&itemid=1";
        WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WeShopArgueActivity.class).putExtra("ActionItem", dispute)).setup().get();
        argue.findViewById(R.id.argue_submit).performClick();
        // With an empty message a toast refuses the dispute, the screen stays open and the
        // server's item gains no "Dispute" key.
        waitFor(() -> "Please say what went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(argue.isFinishing());
        assertFalse(server.store().getJSONArray("Orders").getJSONObject(1).getJSONArray("Items").getJSONObject(0).has("Dispute"));
        // Without the network the dispute's progress closes and says so.
        server.stop();
        WeShopArgueActivity.getMessageEdit(argue).setText("Cracked");
        argue.findViewById(R.id.argue_submit).performClick();
        // With the server stopped, the toast must be the network_connect_failed string and the
        // progress dialog must be closed.
        waitFor(() -> argue.getString(R.string.network_connect_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(WeShopArgueActivity.getProgressDialog(argue).isShowing());
    }

    @Test
    public void theLogisticsTimelineLabelsTodayAndYesterday() throws Exception {
        ListView list = orders("FilterType=5").findViewById(R.id.orders_list);
        waitFor(() -> list.getAdapter() != null);
        row(list, 0).findViewById(R.id.tv_order_action1).performClick();
        // The list's context is the orders activity, which is the one that started the logistics
        // screen.
        BaseActivity screen = next((android.app.Activity) list.getContext());
        ListView timeline = screen.findViewById(R.id.logistic_list);
        waitFor(() -> timeline.getAdapter().getCount() == 5);
        assertEquals(2, ((android.view.ViewGroup) screen.findViewById(R.id.logistic_tabs)).getChildCount());
        // The first entry's label is the MM-dd date of three days earlier (3 × 86400000 ms),
        // formatted in the default time zone. The expected labels run from oldest to newest.
        String threeDaysAgo = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() - 3 * 86400000L));
        String[] notes = { threeDaysAgo, "", "Yesterday", "", "Today" };
        for (int i = 0; i < 5; i++)
            assertEquals(notes[i], ((LogisticItem) timeline.getAdapter().getItem(i)).note);
        // The elapsed text must begin with "0 days ".
        assertTrue(text(screen, R.id.logistic_elapsed).startsWith("0 days "));
    }

    @Test
    public void aMissingOrderShowsTheServersMessage() throws Exception {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem item = new ActionItem();
        item.actionCode = 233;
        // Id 99 matches no stored order, so the detail must show the server's message in a dialog.
        item.actionParam = "OID=99";
        ActionDispatcher.dispatch(from, item, null);
        next(from);
        waitFor(() -> dialogWith("No such order.") != null);
        assertNotNull(dialogWith("No such order."));
    }

    /**
     * Overload for a whole screen, used for the logistics elapsed text.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
