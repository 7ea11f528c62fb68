/*
 * Runs the nearby shops list and a shop's detail against the test server, with a user logged in
 * and a fixed position set before each test. The tests cover the list's order and paging, and the
 * moment a later page reaches the adapter. They also cover a page that fails and then loads on the
 * next scroll, the login redirect when logged out, and a search with no match. The last tests open
 * the detail with its WebView alerts and place the list inside a container instead of a new
 * screen. The "Shops" entry is read from the server's stored menu, so it carries the code and
 * parameters that the launcher has.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.component.LayoutRelative;
import cn.zhui.client2060256.view.WeShopAroundDetailView;
import cn.zhui.client2060256.view.WeShopAroundView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AroundShop;
import unnamed.ShopListResult;
import unnamed.UrlBuilder;

/** The nearby shops ("Shops", code 262) and a shop's detail (code 281). */
public class NearbyShopsTest extends AppTest {

    /**
     * loggedIn and latLng are static, so they are set again before each test; one test turns the
     * login off afterwards.
     */
    @Before
    public void loggedInHere() {
        MyApplication.loggedIn = true;
        UrlBuilder.latLng = "31.2,121.4";
    }

    /**
     * Searches the menu's ActionItems linearly for the title "Shops". If none matches,
     * getJSONObject throws once the index passes the end.
     */
    private ActionItem shopsEntry() throws Exception {
        JSONArray entries = server.store().getJSONObject("Menu").getJSONArray("ActionItems");
        int index = 0;
        while (!entries.getJSONObject(index).getString("Title").equals("Shops"))
            index++;
        return new ActionItem(entries.getJSONObject(index));
    }

    /** Opens "Shops" as the launcher's grid does, and returns the list it shows. */
    private WeShopAroundView openShops() throws Exception {
        // Dispatches from a bare activity and waits for it to start a screen. That screen's intent
        // is built into a new BaseActivity, whose first child of R.id.content is the list view.
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionDispatcher.dispatch(from, shopsEntry(), null);
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        BaseActivity shops = Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        return (WeShopAroundView) ((ViewGroup) shops.findViewById(R.id.content)).getChildAt(0);
    }

    /**
     * Reads the shop from the adapter's item rather than from a row view.
     */
    private static String name(ListView list, int row) {
        return ((AroundShop) list.getAdapter().getItem(row)).name;
    }

    @Test
    public void theNearestShopsComeFirstAndScrollingToTheEndAddsTheNextPage() throws Exception {
        WeShopAroundView around = openShops();
        ListView list = WeShopAroundView.getListView(around);
        // The first page holds 10 shops, and the nearest, at 220 m, comes first.
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Harbour Mart", ((TextView) row.findViewById(R.id.around_shop_name)).getText().toString());
        assertEquals("220 m", ((TextView) row.findViewById(R.id.around_shop_distance)).getText().toString());
        assertEquals("Bund Bakery", name(list, 1));
        // A row that showed a shop without a discount shows the next shop's badge.
        View plain = list.getAdapter().getView(1, null, list);
        // Row 1's view is passed back in as the convert view for shop 0, so its discount badge has
        // to be made visible again.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, plain, list).findViewById(R.id.around_shop_discount).getVisibility());
        assertEquals("All districts", WeShopAroundView.getCityLabel(around).getText().toString());

        // First visible 4 with 6 visible out of 10 reaches row 9, the end of the list, and asks
        // for the next page of 2 shops (12 in all).
        shadowOf(list).getOnScrollListener().onScroll(list, 4, 6, 10);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("Temple Tea House", name(list, 10));
        assertEquals("Hill Tailor", name(list, 11));
    }

    @Test
    public void aFurtherPageJoinsTheListOnTheUiThread() throws Exception {
        WeShopAroundView around = openShops();
        ListView list = WeShopAroundView.getListView(around);
        ShopListResult first = WeShopAroundView.getResult(around);
        shadowOf(list).getOnScrollListener().onScroll(list, 4, 6, 10);
        // The page has come, and the UI thread has not run yet: the list still holds what it was told.
        for (int i = 0; i < 500 && WeShopAroundView.getResult(around) == first; i++)
            Thread.sleep(10);
        // The loop above polls every 10 ms, up to 500 times (about 5 s), until getResult holds a
        // new object. After 200 ms more the adapter must still count 10. It must reach 12 only
        // within waitFor.
        Thread.sleep(200);
        assertEquals(10, list.getAdapter().getCount());
        waitFor(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void aPageThatFailsToLoadSaysSoAndPagingMayAskAgain() throws Exception {
        WeShopAroundView around = openShops();
        ListView list = WeShopAroundView.getListView(around);
        server.stop();
        shadowOf(list).getOnScrollListener().onScroll(list, 4, 6, 10);
        // The failure is shown as the request_timeout string. Loading must be off again so that a
        // later scroll can ask for the same page.
        waitFor(() -> dialogWith(around.getContext().getString(R.string.request_timeout)) != null);
        assertFalse(WeShopAroundView.isLoading(around));
        // Back online, the next scroll brings the page that failed.
        server = ShopServer.start(port());
        // First visible 5 with 5 visible out of 10 also reaches the end of the list.
        shadowOf(list).getOnScrollListener().onScroll(list, 5, 5, 10);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("Temple Tea House", name(list, 10));
    }

    @Test
    public void withoutALoginTheLoginOpensAndNoFailureIsShown() throws Exception {
        MyApplication.loggedIn = false;
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionDispatcher.dispatch(from, shopsEntry(), null);
        // Waits until the latest dialog is a ProgressDialog that has closed, which is when the
        // request has finished.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        // The started screen's ActionItem must carry code 200001. The toast count of 1 shows that
        // only the login message appeared, with no failure message.
        assertEquals(200001, ((ActionItem) shadowOf(from).getNextStartedActivity().getSerializableExtra("ActionItem")).actionCode);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(from.getString(R.string.login_needed), ShadowToast.getTextOfLatestToast());

        // Logged out while the list shows: a tap on a shop asks for the login alone too.
        MyApplication.loggedIn = true;
        // The list is opened while logged in, and the user is logged out only before the tap.
        WeShopAroundView around = openShops();
        MyApplication.loggedIn = false;
        ListView list = WeShopAroundView.getListView(around);
        BaseActivity shops = WeShopAroundView.getActivity(around);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(200001, ((ActionItem) shadowOf(shops).getNextStartedActivity().getSerializableExtra("ActionItem")).actionCode);
        // Two toasts in all, one for each attempt, and the latest must again be the login message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(from.getString(R.string.login_needed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchWithNoMatchSaysSoAndEmptiesTheList() throws Exception {
        WeShopAroundView around = openShops();
        EditText search = WeShopAroundView.getSearchInput(around);
        search.setText("zebra");
        // Fires the keyboard's search action, as a user would after typing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> dialogWith("No shop matches \"zebra\".") != null);
        assertEquals(0, WeShopAroundView.getListView(around).getAdapter().getCount());
    }

    @Test
    public void aTapOnAShopOpensItsDetail() throws Exception {
        WeShopAroundView around = openShops();
        ListView list = WeShopAroundView.getListView(around);
        BaseActivity shops = WeShopAroundView.getActivity(around);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> shadowOf(shops).peekNextStartedActivity() != null);
        Intent intent = shadowOf(shops).getNextStartedActivity();
        assertEquals(281, ((ActionItem) intent.getSerializableExtra("ActionItem")).actionCode);
        BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        WeShopAroundDetailView view = (WeShopAroundDetailView) ((ViewGroup) detail.findViewById(R.id.content)).getChildAt(0);
        // The detail fills its name only after its own load, so the fields are read once it is
        // non-empty.
        waitFor(() -> WeShopAroundDetailView.getNameView(view).getText().length() > 0);
        assertEquals("Harbour Mart", WeShopAroundDetailView.getNameView(view).getText().toString());
        assertEquals("220 m", WeShopAroundDetailView.getDistanceView(view).getText().toString());
        assertEquals("021-5550101", WeShopAroundDetailView.getPhoneView(view).getText().toString());
        WebView web = WeShopAroundDetailView.getWebView(view);
        // The detail's WebView must have loaded a URL ending in /shop1.html.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/shop1.html"));
        // The page's alerts show as the app's dialogs.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Closed on Mondays", new android.webkit.JsResult(result -> { }));
        // The alert is sent with a JsResult whose receiver does nothing. The app's dialog must
        // then be showing the alert's message.
        assertTrue(dialogWith("Closed on Mondays").isShowing());
    }

    @Test
    public void inAGroupsTabTheListIsShownInPlace() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LayoutRelative container = (LayoutRelative) host.findViewById(R.id.content);
        // The container and MATCH_PARENT params (-1, -1) are passed, so the list must end up as
        // the container's single child with its first page of 10.
        ActionDispatcher.open(host, shopsEntry(), null, -1, container, new RelativeLayout.LayoutParams(-1, -1));
        waitFor(() -> container.getChildCount() == 1);
        assertEquals(10, WeShopAroundView.getListView((WeShopAroundView) container.getChildAt(0)).getAdapter().getCount());
    }
}
