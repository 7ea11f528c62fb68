/*
 * Drives the shopping screens against the local server's JSON store. Each test clicks real views,
 * waits for the asynchronous loads, then checks both what the screen shows and what the store now
 * holds. The cart tests reach checkout through tickedCart. The pay tests share payScreen, which
 * appends order 7 to the store and starts the pay screen for it directly, and tapPayType, which
 * picks a pay type by its row position. Steps within a test depend on order: a dialog must be
 * shown before the test can click it, and a started intent must be queued before it is read.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.PayCheck;
import unnamed.PayRequest;

/** The cart (250), checkout (230), the buy-now form (231), paying and the order's end (200003). */
public class OrderTest extends AppTest {

    /**
     * Reads the text a TextView shows on the given screen; the cast fails if the id belongs to
     * another kind of view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The cart with every item ticked. */
    private BaseActivity tickedCart() throws Exception {
        BaseActivity cart = openFromMain("Cart");
        ListView list = cart.findViewById(R.id.cart_list);
        // The list is filled from a server reply off the main thread, so select-all is clicked
        // only once the adapter exists and there are rows for it to tick.
        waitFor(() -> list.getAdapter() != null);
        cart.findViewById(R.id.cart_select_all).performClick();
        return cart;
    }

    @Test
    public void cartListsTheServersCartByShopAndTotalsTheTickedItems() throws Exception {
        BaseActivity cart = tickedCart();
        ListView list = cart.findViewById(R.id.cart_list);
        // Two shops: a header each, and their three items.
        assertEquals(5, list.getAdapter().getCount());
        // Row 0 is a shop header, built here with no convertView.
        assertEquals("Tea House", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.cart_group_name)).getText().toString());
        // With every item ticked, the footer total is the sum of all three items.
        assertEquals("53.00", text(cart, R.id.cart_total));
        // The teapot's row, without a subtitle, shows the next item's subtitle when it is reused.
        View reused = list.getAdapter().getView(1, list.getAdapter().getView(4, null, list), list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.cart_row_subtitle).getVisibility());
        // Unticking Tea House's header leaves the teapot.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cart_group_tick).performClick();
        assertEquals("26.00", text(cart, R.id.cart_total));
    }

    @Test
    public void checkoutComputesTheShippingFeeAndSubmitsOrdersThatTheServerHolds() throws Exception {
        BaseActivity cart = tickedCart();
        cart.findViewById(R.id.cart_checkout).performClick();
        // The checkout is started for a result with request code 60123, so the cart is told when
        // it ends.
        assertEquals(60123, shadowOf(cart).peekNextStartedActivityForResult().requestCode);
        BaseActivity checkout = next(cart);
        // Goods 53.00, and 8.00 shipping per shop within Zhejiang.
        waitFor(() -> text(checkout, R.id.order_cart_total).equals("Total: ¥69.00"));
        assertEquals("18 Longjing Road", text(checkout, R.id.order_cart_address));
        checkout.findViewById(R.id.order_cart_submit).performClick();
        // Submitting talks to the server off the main thread, so the test waits until the pay
        // screen has been started.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent pay = shadowOf(checkout).getNextStartedActivity();
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        // TIDs carries the ids of the new orders joined by a comma, one order for each of the two
        // shops.
        assertEquals("5,6", pay.getStringExtra("TIDs"));
        // The store is checked as well as the screen: six orders, one of them 35.00 with its
        // shipping, and an emptied cart.
        JSONArray orders = server.store().getJSONArray("Orders");
        assertEquals(6, orders.length());
        assertEquals(35.0, orders.getJSONObject(4).getDouble("Total"), 0.001);
        assertEquals(0, server.store().getJSONArray("Cart").length());
        // 10009 is the result the checkout sets for the cart after a submit that worked.
        assertEquals(10009, shadowOf(checkout).getResultCode());
    }

    @Test
    public void aSubmitThatCannotReachTheServerSaysSo() throws Exception {
        BaseActivity cart = tickedCart();
        cart.findViewById(R.id.cart_checkout).performClick();
        BaseActivity checkout = next(cart);
        // Waiting for the address makes sure the checkout's own load has finished before the
        // server goes away, so only the submit fails.
        waitFor(() -> text(checkout, R.id.order_cart_address).equals("18 Longjing Road"));
        server.stop();
        checkout.findViewById(R.id.order_cart_submit).performClick();
        waitFor(() -> checkout.getString(R.string.network_connect_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A submit that failed must not start the pay screen.
        assertEquals(null, shadowOf(checkout).peekNextStartedActivity());
    }

    @Test
    public void anEmptyCartCannotCheckOut() throws Exception {
        // Replacing the Cart array before opening makes the server answer with no items.
        server.store().put("Cart", new JSONArray());
        BaseActivity cart = openFromMain("Cart");
        waitFor(() -> cart.findViewById(R.id.cart_empty).getVisibility() == View.VISIBLE);
        // The footer is GONE, not just empty, when there is nothing to buy.
        assertEquals(View.GONE, cart.findViewById(R.id.cart_footer).getVisibility());
    }

    @Test
    public void theBuyNowFormIsPricedByTheServerAndChecksOut() throws Exception {
        BaseActivity form = openFromMain("Buy a teapot");
        // The form's total is the price the server sent, ¥26.00 for one teapot.
        waitFor(() -> text(form, R.id.order_submit_total).equals("¥26.00"));
        form.findViewById(R.id.order_submit_button).performClick();
        BaseActivity checkout = next(form);
        // ¥26.00 of goods plus the one shop's 8.00 shipping gives ¥34.00.
        waitFor(() -> text(checkout, R.id.order_cart_total).equals("Total: ¥34.00"));
        checkout.findViewById(R.id.order_cart_submit).performClick();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        JSONArray orders = server.store().getJSONArray("Orders");
        // The newest order, last in the array, belongs to the teapot's shop.
        assertEquals("Tea House", orders.getJSONObject(orders.length() - 1).getString("ShopName"));
    }

    /** The pay screen of a new unpaid order 7 of 30.00. */
    private ActivityController<WeShopPayActivity> payScreen() throws Exception {
        // Order 7 is appended so the server's pay checks can find it; the intent carries its id
        // and the store's pay types as JSON text.
        server.store().getJSONArray("Orders").put(new JSONObject().put("Id", 7).put("Paid", false).put("Total", 30.0));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WeShopPayActivity.class).putExtra("TIDs", "7")
                .putExtra("PayTypeList", server.store().getJSONArray("PayTypes").toString());
        // setup runs create, start and resume, so the pay list is built before any row is tapped.
        return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup();
    }

    private static void tapPayType(Activity pay, int position) {
        ListView list = pay.findViewById(R.id.pay_list);
        // Clicks a fresh row view from the adapter, so the row's own click handler runs, not the
        // ListView's item listener.
        list.getAdapter().getView(position, null, list).performClick();
    }

    @Test
    public void payingAnswersUnpaidThroughThePlugInAndThePaidCheckSaysSo() throws Exception {
        ActivityController<WeShopPayActivity> controller = payScreen();
        WeShopPayActivity pay = controller.get();
        tapPayType(pay, 0);
        // Row 0 pays through the plug-in, which here reports that the user left, and the screen
        // says so in a dialog.
        waitFor(() -> dialogWith("You left without paying.") != null);
        // The plug-in gets the order total formatted to two decimals: 30.0 becomes 30.00.
        assertTrue(PayRequest.lastPayInfo.contains("total_fee=\"30.00\""));
        // UnionPay: its screen closes at once, and the check that follows says unpaid.
        tapPayType(pay, 1);
        PayCheck.Screen unionPay = next(pay, PayCheck.Screen.class);
        // The UnionPay screen's result is handed back to the pay screen by hand, as it would be on
        // return from that screen.
        shadowOf(pay).receiveResult(unionPay.getIntent(), shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        // Confirming paid makes the screen ask the server, where order 7 is still unpaid.
        click(dialogWith(pay.getString(R.string.pay_ask_paid)), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialogWith(pay.getString(R.string.pay_not_paid)) != null);
        dialogWith(pay.getString(R.string.pay_not_paid)).dismiss();
        // Paying on the web: the pay list opens with the pay information; back, the server says unpaid.
        tapPayType(pay, 2);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaylistActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("TIDs=7&Amount=30.00", ((ActionItem) web.getSerializableExtra("ActionItem")).data);
        // Pausing and resuming stands for coming back from the web page, which is when the pay
        // screen asks whether the user paid.
        controller.pause().resume();
        AlertDialog ask = dialogWith(pay.getString(R.string.pay_ask_paid));
        assertNotNull(ask);
        click(ask, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialogWith(pay.getString(R.string.pay_not_paid)) != null);
        // An unpaid answer leaves the pay screen open for another try.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aRefusedPaymentClosesItsProgressAndSaysWhy() throws Exception {
        WeShopPayActivity pay = payScreen().get();
        JSONArray orders = server.store().getJSONArray("Orders");
        // Marking order 7, the last in the array, as paid makes the server refuse the web payment.
        orders.getJSONObject(orders.length() - 1).put("Paid", true);
        tapPayType(pay, 2);
        waitFor(() -> "Order 7 is paid already.".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog shown while asking the server is closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theUmsServiceInstallsWhenItArrivesAndAFailedDownloadOrCheckSaysSo() throws Exception {
        ActivityController<WeShopPayActivity> controller = payScreen();
        WeShopPayActivity pay = controller.get();
        tapPayType(pay, 3);
        // Row 3 needs a service that is not installed; accepting the offer downloads it.
        click(dialogWith(pay.getString(R.string.pay_ums_missing)), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The downloaded package is handed to the installer through its Android archive MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(pay).getNextStartedActivity().getType());
        // Paid on the web, then the network goes: the check says unpaid, the download fails and installs nothing.
        tapPayType(pay, 2);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Takes the web pay intent off the queue, so the final check for no started screen begins
        // empty.
        shadowOf(pay).getNextStartedActivity();
        // With the server stopped, both the paid check and the next download fail.
        server.stop();
        controller.pause().resume();
        click(dialogWith(pay.getString(R.string.pay_ask_paid)), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialogWith(pay.getString(R.string.pay_not_paid)) != null);
        tapPayType(pay, 3);
        click(dialogWith(pay.getString(R.string.pay_ums_missing)), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> dialogWith(pay.getString(R.string.network_connect_failed)) != null);
        // A failed download starts no installer.
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());
    }

    @Test
    public void theFinishedScreenReturnsWithResultOne() throws Exception {
        ActionItem item = new ActionItem();
        item.actionCode = 200003;
        Intent intent = new Intent().putExtra("ActionItem", item).putExtra("buyok", true);
        // The ActionItem's code picks what the BaseActivity shows, and the buyok extra is set
        // true.
        BaseActivity finished = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        assertEquals(finished.getString(R.string.finish_ok), text(finished, R.id.finish_message));
        finished.findViewById(R.id.finish_button).performClick();
        // The button sets result code 1 for the caller and closes the screen.
        assertEquals(1, shadowOf(finished).getResultCode());
        assertTrue(finished.isFinishing());
    }
}
