/*
 * Tests the launcher activity main: the grid home built from the store's menu with an options cell
 * last, loading without a location, the web home and its link schemes, retry after a failed load,
 * first-start registration and the saved login, the splash icon, announcements and downloads. Most
 * tests start it with the inherited launch. The opened helper consumes the next started intent,
 * requires it to target BaseActivity and returns its ActionItem. Several checks read static fields
 * such as UrlBuilder.latLng, UrlBuilder.loginString, main.registered and MyApplication.loggedIn,
 * which keep their values across activities within a test.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

import unnamed.ActionItem;
import unnamed.InnerItem;
import unnamed.UrlBuilder;

public class MainTest extends AppTest {

    private static ActionItem opened(main activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
        return (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    @Test
    public void theGridHomeShowsTheServersEntriesAndATapOpensOne() throws Exception {
        main activity = launch();
        GridView grid = activity.findViewById(R.id.main_grid);
        waitFor(() -> grid.getAdapter() != null);
        // Once the menu has loaded, UrlBuilder.latLng holds the device position as "lat,lng".
        assertEquals("31.2,121.4", UrlBuilder.latLng);
        // The entries of the store, and the options cell last.
        int entries = server.store().getJSONObject("Menu").getJSONArray("ActionItems").length();
        // The count is one more than the store's entries because of the options cell.
        assertEquals(entries + 1, grid.getAdapter().getCount());
        View cart = grid.getAdapter().getView(1, null, grid);
        assertEquals("Cart", ((TextView) cart.findViewById(R.id.item_title)).getText().toString());
        assertEquals("Options", ((TextView) grid.getAdapter().getView(entries, null, grid).findViewById(R.id.item_title)).getText().toString());
        cart.performClick();
        assertEquals(250, opened(activity).actionCode);
    }

    @Test
    public void withoutALocationTheMenuLoadsAnyway() throws Exception {
        // With the network provider disabled there is no position, and the menu must still load,
        // with latLng left empty.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).setProviderEnabled("network", false);
        main activity = Robolectric.buildActivity(main.class).setup().get();
        GridView grid = activity.findViewById(R.id.main_grid);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("", UrlBuilder.latLng);
    }

    @Test
    public void aLinkOfTheWebHomeOpensItsAction() throws Exception {
        // A HomeUrl in the menu makes the home load server_url plus that path into main_webview.
        server.store().getJSONObject("Menu").put("HomeUrl", "/home.html");
        main activity = launch();
        WebView web = activity.findViewById(R.id.main_webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(activity.getString(R.string.server_url) + "/home.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageFinished is called by hand, because Robolectric's WebView loads nothing; it must
        // reveal the WebView and hide the hint.
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_hint).getVisibility());

        // An "action:N" link opens the menu entry at index N and returns true; entry 0 is "My
        // orders".
        assertTrue(client.shouldOverrideUrlLoading(web, "action:0"));
        assertEquals("My orders", opened(activity).title);
        // A group of several entries opens its first one, with the group.
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, ((InnerItem) group.getSerializableExtra("InnerItem")).group.id);
        // A group that the menu does not hold is fetched from the server (its shops need a login).
        MyApplication.loggedIn = true;
        assertTrue(client.shouldOverrideUrlLoading(web, "actionitems:2"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("Shops", opened(activity).title);
        // A plain http link returns false, so the WebView loads it itself and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost/page.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadShowsTheRetryDialogAndRetryLoads() throws Exception {
        // With the server stopped, both the menu load and the first-start registration fail.
        server.stop();
        main activity = launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The first start's registration could not reach the server either.
        waitFor(() -> activity.getString(R.string.network_connect_failed).equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Retry", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A new server is started on the same port and assigned to the inherited field, so later
        // store reads use the running server.
        server = ShopServer.start(port());
        click(error, DialogInterface.BUTTON_POSITIVE);
        GridView grid = activity.findViewById(R.id.main_grid);
        waitFor(() -> grid.getAdapter() != null);
    }

    @Test
    public void theFirstStartRegistersTheDeviceAndStoresItsLogin() throws Exception {
        main activity = launch();
        SharedPreferences login = activity.getSharedPreferences("login", 0);
        waitFor(() -> !login.getString("loginstr", "").equals(""));
        // Registration adds the third user, at index 2; the count of 3 checked below shows that
        // the second launch added no other user.
        JSONObject user = server.store().getJSONArray("Users").getJSONObject(2);
        assertEquals(user.getString("LoginString"), login.getString("loginstr", ""));
        assertEquals(user.getString("Username"), login.getString("username", ""));
        assertEquals(user.getString("LoginString"), UrlBuilder.loginString);
        // The next start logs in with it, and registers no other account.
        main.registered = false;
        launch();
        assertEquals(user.getString("LoginString"), UrlBuilder.loginString);
        assertEquals(3, server.store().getJSONArray("Users").length());
    }

    @Test
    public void theSplashIconOpensItsGroupAndHides() throws Exception {
        main activity = launch();
        ImageView icon = activity.findViewById(R.id.main_icon);
        // The icon gets its click listener only during loading, so the test waits for it before
        // clicking.
        waitFor(icon::hasOnClickListeners);
        icon.performClick();
        // "My page" (200009) loads the homepage before it opens.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("My page", opened(activity).title);
        // Once the group has opened, the loading view must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.main_loading).getVisibility());
    }

    @Test
    public void anAnnouncementIsShownUntilItIsRead() throws Exception {
        main activity = launch();
        waitFor(() -> dialogWith("Free delivery on every order this week.") != null);
        click(dialogWith("Free delivery on every order this week."), DialogInterface.BUTTON_POSITIVE);
        // Reading the announcement stores its id, "1", as NotifyLastID in the "login" preferences.
        assertEquals("1", activity.getSharedPreferences("login", 0).getString("NotifyLastID", ""));
    }

    @Test
    public void aDownloadFromTheWebHomeAsksFirst() throws Exception {
        main activity = launch();
        WebView web = activity.findViewById(R.id.main_webview);
        String url = activity.getString(R.string.server_url) + "/images/home.png";
        // The arguments are url, user agent, content disposition, MIME type and length; accepting
        // the question must start an ACTION_VIEW intent for the same URL.
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "image/png", 0);
        click(dialogWith("Download this file?"), DialogInterface.BUTTON_POSITIVE);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
